/*
 * Opens the gift screen for the prop on the clicked button.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.app.ui.PengChangActivity;
import com.bravedor.reader.model.Prop;

class PropClickListener implements View.OnClickListener {

	final BookIntroFragment fragment;

	PropClickListener(BookIntroFragment introFragment) {
		fragment = introFragment;
	}

	@Override
	public void onClick(View v) {
		// bindBook sets the tag to a Prop when it fills the prop buttons.
		Prop prop = (Prop) v.getTag();
		Intent intent = new Intent(fragment.context3, PengChangActivity.class);
		intent.putExtra("EXTRA_BOOK_ID", fragment.bookId);
		intent.putExtra("EXTRA_DATA", prop);
		// Started through the host activity, so the result for request code 16 comes back to that
		// activity.
		fragment.hostActivity.startActivityForResult(intent, 16);
	}
}
