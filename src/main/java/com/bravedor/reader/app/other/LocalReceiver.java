/*
 * Base class for in-process broadcast receivers. The constructor registers the instance with
 * LocalBroadcastManager under the action that the subclass returns. The static helpers send
 * intents through the same manager, so these broadcasts reach only receivers registered in this
 * app.
 */
package com.bravedor.reader.app.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public abstract class LocalReceiver extends BroadcastReceiver {

	public LocalReceiver(Context context) {
		// getAction runs inside this constructor before any subclass fields are set, so overrides
		// must return a constant and not read instance state.
		LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(getAction()));
	}

	abstract String getAction();

	static void sendLocalIntent(Context context, Intent intent) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	
	static void sendLocalAction(Context context, String action) {
		sendLocalIntent(context, new Intent(action));
	}
	
	/**
	 * Undoes the registration made in the constructor. Until this is called, the manager keeps a
	 * reference to the receiver.
	 */
	public void unregister(Context context) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
	}

}
