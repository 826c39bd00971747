/*
 * Answers the login prompt for BookIntroClickListener, reaching the fragment through that
 * listener's fragment field.
 */
package com.bravedor.reader.app.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravedor.reader.util.Navigator;

/**
 * "Log in to sync the shelf?": yes opens the login screen, no changes the shelf locally anyway.
 */
class LibraryDialogCallback implements MaterialDialog.Callback {

	final BookIntroClickListener listener;

	LibraryDialogCallback(BookIntroClickListener clickListener) {
		listener = clickListener;
	}

	@Override
	public void onNegative(final MaterialDialog dialog) {
		listener.fragment.toggleShelf();
	}

	@Override
	public void onPositive(final MaterialDialog dialog) {
		// Accepting leaves the shelf unchanged here; only the login screen opens.
		Navigator.openLogin(listener.fragment.activity);
	}
}
