/*
 * Supplies the adapter for the chapter picker list: it inflates item_dingyue rows and gives each
 * one a ChapterViewHolder tied to the same activity, so every row can read that activity's
 * per-position checked states.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class ChapterAdapter extends ReaderListAdapter<BookChapter> {

	final DingyueMoreActivity activity;

	public ChapterAdapter(DingyueMoreActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_dingyue;
	}

	@Override
	public BaseViewHolder<BookChapter> createHolder(View view) {
		return new ChapterViewHolder(activity, view);
	}

}
