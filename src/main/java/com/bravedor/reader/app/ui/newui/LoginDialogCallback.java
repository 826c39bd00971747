package com.bravedor.reader.app.ui.newui;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.bravedor.reader.util.Navigator;

/**
 * a toggles the shelf state without logging in, and c opens the login screen instead.
 */
class LoginDialogCallback implements h {

	final IntroClickListener listener;

	LoginDialogCallback(IntroClickListener clickListener) {
		listener = clickListener;
	}

	@Override
	public void a(final c_2 dialog) {
		listener.fragment.toggleZhui();
	}

	@Override
	public void c(final c_2 dialog) {
		Navigator.openLogin(listener.fragment.context3);
	}
}
