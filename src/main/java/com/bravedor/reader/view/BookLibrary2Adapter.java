/*
 * List adapter for SBook rows. It supplies its ReaderListAdapter base with the item_booklibrary2
 * layout and creates a BookLibrary2ViewHolder for each row view it receives.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.db.SBook;

public class BookLibrary2Adapter extends ReaderListAdapter<SBook> {

	public BookLibrary2Adapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_booklibrary2;
	}

	@Override
	public BaseViewHolder<SBook> createHolder(View view) {
		return new BookLibrary2ViewHolder(view);
	}

}
