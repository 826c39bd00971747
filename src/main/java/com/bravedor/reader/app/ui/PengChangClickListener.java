/*
 * Routes clicks from four PengChangActivity buttons: minus and plus change the count, confirm runs
 * the purchase, and charge opens either the login or the recharge screen.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.util.Navigator;

class PengChangClickListener implements View.OnClickListener {

	final PengChangActivity activity;

	PengChangClickListener(PengChangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vsub:
			activity.decreaseCount();
			break;
		case R.id.vadd:
			activity.increaseCount();
			break;
		case R.id.vcharge:
			// Without a balance, the user is sent to login instead of the charge screen.
			if (!Navigator.hasBalance())
				Navigator.openLogin(activity.activity);
			else
				Navigator.openCharge(activity.activity);
			break;
		case R.id.vconfirm:
			activity.confirmPurchase();
			break;
		default:
			break;
		}

	}

}
