package com.bravedor.reader.app.ui.newui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravedor.reader.util.Navigator;

/**
 * onNegative toggles the shelf state without logging in, and onPositive opens the login screen
 * instead.
 */
class LoginDialogCallback implements MaterialDialog.Callback {

	final IntroClickListener listener;

	LoginDialogCallback(IntroClickListener clickListener) {
		listener = clickListener;
	}

	@Override
	public void onNegative(final MaterialDialog dialog) {
		listener.fragment.toggleZhui();
	}

	@Override
	public void onPositive(final MaterialDialog dialog) {
		Navigator.openLogin(listener.fragment.context3);
	}
}
