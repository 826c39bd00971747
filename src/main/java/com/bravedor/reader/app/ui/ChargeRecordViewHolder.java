/*
 * Binds one ChargeRecord to the five text views of an item_chargerecord row: order number, pay
 * type, amount, time and outcome.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.ChargeRecord;
import com.bravedor.reader.view.BaseViewHolder;

class ChargeRecordViewHolder extends BaseViewHolder<ChargeRecord> {
	private TextView orderNoView;
	private TextView payWayView;
	private TextView amountView;
	private TextView timeView;
	private TextView statusView;

	public ChargeRecordViewHolder(View view) {
		super(view);
		orderNoView = (TextView) findView(R.id.tvno);
		payWayView = (TextView) findView(R.id.tvpayway);
		amountView = (TextView) findView(R.id.tvamount);
		timeView = (TextView) findView(R.id.tvtime);
		statusView = (TextView) findView(R.id.tvstatus);
	}

	@Override
	public void bind(ChargeRecord model) {
		orderNoView.setText(model.orderNumber);
		payWayView.setText(model.pType);
		// Concatenating with an empty string turns payAmount into text for setText.
		amountView.setText(model.payAmount + "");
		timeView.setText(model.addtime);
		// isSuccess picks between two fixed status labels.
		statusView.setText(model.isSuccess ? "成功" : "失败");
	}

}
