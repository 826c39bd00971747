/*
 * Time broadcast receiver: the base class handles each intent first, then the status view is told
 * a time tick occurred.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.TimeReceiver;

/**
 * 监听是否有时钟变化
 */
class StatusTimeReceiver extends TimeReceiver {

	final StatusView statusView;

	StatusTimeReceiver(StatusView view, Context context) {
		super(context);

		this.statusView = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		statusView.onTimeTick();
	}
}
