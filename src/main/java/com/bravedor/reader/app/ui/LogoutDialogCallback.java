/*
 * On confirmation, logs out of the shelf store, opens the login screen with EXTRA_DATA set to
 * true, and finishes the current activity; only the positive button is handled.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravedor.reader.util.BookShelf;

class LogoutDialogCallback implements MaterialDialog.SimpleCallback {
	final UserMenuClickListener menuListener;

	LogoutDialogCallback(UserMenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		BookShelf.getInstance(menuListener.fragment.activity).logout();
		Bundle extras = new Bundle();
		extras.putBoolean("EXTRA_DATA", true);
		menuListener.fragment.openActivityWithExtras(LoginActivity.class, extras);
		// The activity is finished after login has been started, so the user page does not stay on
		// the back stack.
		menuListener.fragment.getActivity().finish();
	}
}
