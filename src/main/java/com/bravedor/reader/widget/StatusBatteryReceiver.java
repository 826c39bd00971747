/*
 * Battery broadcast receiver: the base class handles each intent first, then the same intent goes
 * to the status view so it can update its battery display.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.BatteryReceiver;

class StatusBatteryReceiver extends BatteryReceiver {
	final StatusView statusView;

	StatusBatteryReceiver(StatusView view, Context context) {
		super(context);

		statusView = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		statusView.updateBattery(intent);
	}
}
