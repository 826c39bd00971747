/*
 * Finishes UpgradeActivity whenever its dialog is dismissed, so closing the dialog by any path
 * also closes the activity.
 */
package com.bravedor.reader.app.ui;

import android.content.DialogInterface;

class UpgradeDismissListener implements DialogInterface.OnDismissListener {
	
	final UpgradeActivity activity;
	
	UpgradeDismissListener(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
