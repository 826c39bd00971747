package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.AccountReceiver;

class PengChangAccountReceiver extends AccountReceiver {

	final PengChangActivity activity;

	PengChangAccountReceiver(
			PengChangActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.initExitReceiver();
	}

}
