/*
 * Adapts ChargeRecord items to item_chargerecord rows, creating a ChargeRecordViewHolder for each
 * inflated view. ChargeRecordActivity2 fills it with setItems, addItems and clearItems.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.ChargeRecord;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class ChargeRecordAdapter extends ReaderListAdapter<ChargeRecord> {

	public ChargeRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_chargerecord;
	}

	@Override
	public BaseViewHolder<ChargeRecord> createHolder(View view) {
		return new ChargeRecordViewHolder(view);
	}

}
