/*
 * Receives clock broadcasts, routing both the minute tick and a manual clock change into the same
 * onReceive.
 */
package com.bravedor.reader.app.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers itself for the minute tick and clock changes on construction; the owner unregisters
 * it through the same context.
 */
public class TimeReceiver extends BroadcastReceiver {

	public TimeReceiver(Context context) {
		// ACTION_TIME_TICK is sent once a minute and reaches only receivers registered at run
		// time, as this one is.
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		context.registerReceiver(this, filter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
