/*
 * Carries account changes as local broadcasts. sendAccountBroadcast puts the changed flag into an
 * intent whose action matches getAction, and sendLocalIntent delivers it. onReceive then unwraps
 * the flag into onAccountChanged, which subclasses override and which does nothing by default.
 */
package com.bravedor.reader.app.other;

import android.content.Context;
import android.content.Intent;

/**
 * Local broadcast sent when the account changes (login, refresh, logout). The boolean extra tells
 * whether the uid changed.
 */
public abstract class AccountReceiver extends LocalReceiver {

	public AccountReceiver(Context context) {
		super(context);
	}

	/**
	 * Sender and getAction must use the same action string.
	 */
	public static void sendAccountBroadcast(Context context, boolean changed) {
		Intent intent = new Intent("com.bravedor.reader.ACCOUNT_CHANGED");
		intent.putExtra("EXTRA_BOOLEAN", changed);
		sendLocalIntent(context, intent);
	}

	@Override
	String getAction() {
		return "com.bravedor.reader.ACCOUNT_CHANGED";
	}

	public void onAccountChanged(boolean changed) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra reads as false, the same as no uid change.
		onAccountChanged(intent.getBooleanExtra("EXTRA_BOOLEAN", false));
	}
}
