/*
 * Clicking the intro area shows the full intro text once.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class InfoExpandListener implements View.OnClickListener {

	final BookIntroFragment fragment;

	InfoExpandListener(BookIntroFragment introFragment) {
		fragment = introFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.introText.setMaxLines(Integer.MAX_VALUE);
		// Removing the listener makes the expand happen only once.
		fragment.infoView.setOnClickListener(null);
	}
}
