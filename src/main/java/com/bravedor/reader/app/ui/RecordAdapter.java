/*
 * Adapts order records to rows of item_bookrecord. Each row gets a RecordViewHolder that holds the
 * fragment, so it can read period and the click listener.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.OrderRecord;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class RecordAdapter extends ReaderListAdapter<OrderRecord> {

	final BookRecordFragment fragment;

	public RecordAdapter(BookRecordFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_bookrecord;
	}

	@Override
	public BaseViewHolder<OrderRecord> createHolder(View view) {
		return new RecordViewHolder(fragment, view);
	}

}
