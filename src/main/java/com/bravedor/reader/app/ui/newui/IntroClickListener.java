/*
 * Sends each button click on the intro page to the fragment by view id.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.Navigator;

class IntroClickListener implements View.OnClickListener {

	final BookIntroFragment fragment;

	IntroClickListener(BookIntroFragment introFragment) {
		fragment = introFragment;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnread:

			fragment.openReader();

			break;

		case R.id.btnzhui:// 追书
		{

			// A user id of 0 or less means not logged in. The dialog offers login, or a local
			// shelf change through LoginDialogCallback.onNegative.
			if (App.getUid2() <= 0L) {
				Navigator.showConfirmDialog(fragment.context3, "登录账号",
						"登录之后可以同步书架\n是否登录？", new LoginDialogCallback(this));
				break;
			}
			fragment.toggleZhui();
		}
			break;
		case R.id.btndownload:

			// The book is put on the shelf before its download is confirmed.
			fragment.saveBookLocally();
			fragment.downloadManager.confirmRedownload(fragment.book.booktitle, fragment.bookId);

			break;
		case R.id.btnlulu: {

			// When Navigator.hasBalance is false, login opens instead of sending the recommend.
			if (!Navigator.hasBalance()) {

				Navigator.openLogin(fragment.context3);
			} else {
				fragment.sendLulu();
			}
			break;

		}
		case R.id.vpengchang:

			fragment.onPengchangClick();

			break;
		default:
			break;

		}
	}
}
