/*
 * Handles the left menu's account buttons: charge opens login when the user id is not positive and
 * otherwise starts the charge screen, login opens login, and register opens the default login
 * route.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.Navigator;

class LeftMenuClickListener implements View.OnClickListener {
	final LeftMenuView menu;

	LeftMenuClickListener(LeftMenuView menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.vcharge:
			long uid = App.getUid2();
			// A uid of 0 or below counts as signed out.
			if (uid <= 0) {
				Navigator.openLogin(menu.getContext());
			} else {
				menu.startCharge();
			}
			break;
		case R.id.btnlogin:
			Navigator.openLogin(menu.getContext());
			break;
		case R.id.vregister:
			Navigator.openLoginDefault(menu.getContext());
			break;
		}
	}
}
