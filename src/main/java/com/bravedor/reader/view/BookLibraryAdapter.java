/*
 * List adapter for SBook rows. It supplies its ReaderListAdapter base with the item_booklibrary
 * layout and creates a BookLibraryViewHolder for each row view it receives.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.db.SBook;

public class BookLibraryAdapter extends ReaderListAdapter<SBook> {

	public BookLibraryAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_booklibrary;
	}

	@Override
	public BaseViewHolder<SBook> createHolder(View view) {
		return new BookLibraryViewHolder(view);
	}

}
