package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.AccountReceiver;

/**
 * Shows the new balance on the gift screen whenever the account changes.
 */
class PengChangAccountReceiver extends AccountReceiver {

	final PengChangActivity activity;

	PengChangAccountReceiver(
			PengChangActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshBalance();
	}

}
