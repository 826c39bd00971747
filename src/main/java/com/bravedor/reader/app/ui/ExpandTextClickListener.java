/*
 * Tap handler on the info row of BookIntroFragment that lifts the intro's line limit.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

/**
 * Expands the collapsed intro once; later taps do nothing.
 */
class ExpandTextClickListener implements View.OnClickListener {

	final BookIntroFragment fragment;

	ExpandTextClickListener(BookIntroFragment introFragment) {
		fragment = introFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.introView.setMaxLines(Integer.MAX_VALUE);
		// The expand hint goes with it, as there is nothing left to expand.
		fragment.expandView.setVisibility(View.GONE);
		fragment.infoView.setOnClickListener(null);
	}
}
