/*
 * Refreshes the activity's VIP balance display through showVipMoney whenever an AccountReceiver
 * broadcast arrives, ignoring the intent's contents.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.AccountReceiver;

class ChargeAccountReceiver extends AccountReceiver {

	final ChargeActivity chargeActivity;

	ChargeAccountReceiver(ChargeActivity chargeActivity, Context context) {
		super(context);
		this.chargeActivity = chargeActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		chargeActivity.showVipMoney();
	}
}
