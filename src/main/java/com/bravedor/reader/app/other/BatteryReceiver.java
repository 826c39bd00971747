/*
 * Receives battery status broadcasts for whoever builds it.
 */
package com.bravedor.reader.app.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers itself for battery changes on construction; the owner unregisters it through the
 * same context.
 */
public class BatteryReceiver extends BroadcastReceiver {

	public BatteryReceiver(Context context) {
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the last battery status reaches
		// onReceive right after this call, not only at the next change.
		context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
