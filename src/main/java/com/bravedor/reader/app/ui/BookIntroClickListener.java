/*
 * Routes clicks on the book intro buttons to the fragment by view id. Adding to the shelf asks
 * guests (user id not positive) to log in first, and recommending opens login when there is no
 * balance. Unknown ids are ignored.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.Navigator;

class BookIntroClickListener implements View.OnClickListener {
	final BookIntroFragment fragment;

	BookIntroClickListener(BookIntroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnread:
			fragment.openReader();
			break;
		case R.id.btnzhui:
			if (App.getUid2() <= 0) {// 未登录时提示登录
				Navigator.showConfirmDialog(fragment.activity, "登录账号", "登录之后可以同步书架\n是否登录？",
						new LibraryDialogCallback(this));
			} else {
				fragment.toggleShelf();
			}
			break;
		case R.id.btndownload:
			// The book must be in the local shelf store before the download manager asks whether
			// to download it again.
			fragment.ensureBookSaved();
			fragment.downloadManager.confirmRedownload(fragment.book.booktitle, fragment.bookId);
			break;
		case R.id.btnlulu:
			if (!Navigator.hasBalance()) {
				Navigator.openLogin(fragment.activity);
			} else {
				fragment.submitLulu();
			}
			break;
		case R.id.vpengchang:
			fragment.getPropsOffset();
			break;
		}
	}
}
