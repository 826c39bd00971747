/*
 * Closes the OAuth dialog and then reports a cancel through its callback when the close button is
 * clicked.
 */
package com.bravedor.reader.web;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final OauthDialog dialog;

	CloseClickListener(OauthDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.callback.onCancel();
	}

}
