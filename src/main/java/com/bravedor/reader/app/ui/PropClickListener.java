/*
 * Opens the gift screen for the Prop in the tapped view's tag, which travels to PengChangActivity
 * as a Serializable extra with the fragment's bookId.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.model.Prop;

/**
 * Opens PengChangActivity for the Prop in the clicked view's tag; the fragment reloads the book
 * when it returns RESULT_OK for request 16.
 */
class PropClickListener implements View.OnClickListener {

	final BookIntroFragment fragment;

	PropClickListener(BookIntroFragment introFragment) {
		fragment = introFragment;
	}

	@Override
	public void onClick(View v) {
		Prop prop = (Prop) v.getTag();
		Intent intent = new Intent(fragment.activity, PengChangActivity.class);
		intent.putExtra("EXTRA_BOOK_ID", fragment.bookId);
		intent.putExtra("EXTRA_DATA", prop);
		// Started from the fragment, so the result comes back to the fragment's onActivityResult.
		fragment.startActivityForResult(intent, 16);
	}
}
