/*
 * Fills one order-record row with title, amount and time, and makes the title clickable only for
 * period values other than 2.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.OrderRecord;
import com.bravedor.reader.view.BaseViewHolder;

class RecordViewHolder extends BaseViewHolder<OrderRecord> {

	private TextView titleView;
	private TextView amountView;
	private TextView timeView;
	final BookRecordFragment fragment;

	public RecordViewHolder(BookRecordFragment fragment, View itemView) {
		super(itemView);
		this.fragment = fragment;
		titleView = (TextView) findView(R.id.tvdescription);
		amountView = (TextView) findView(R.id.tvamount);
		timeView = (TextView) findView(R.id.tvtime);
	}

	@Override
	public void bind(OrderRecord data) {
		// For period 2, the title is blanked and its tag and listener are removed, since recycled
		// rows may still carry an earlier record.
		if(fragment.period == 2){
			titleView.setText("");
			titleView.setTag(null);
			titleView.setOnClickListener(null);
		} else {
			titleView.setText(data.booktitle + "\n" + data.chapterTitle);
			titleView.setTag(data);
			titleView.setOnClickListener(fragment.itemClickListener);
		}
		// Appending "" turns chapterMoney into its text form.
		amountView.setText(data.chapterMoney + "");
		timeView.setText(data.addtime);
	}
	

}
