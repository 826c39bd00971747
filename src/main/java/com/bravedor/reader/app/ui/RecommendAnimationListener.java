/*
 * Ends the vote animation of BookIntroFragment; the count on screen stays unchanged while the
 * animation plays and moves only here.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the vote animation the "+1" hides and the vote count goes up by one.
 */
class RecommendAnimationListener implements Animation.AnimationListener {

	final BookIntroFragment fragment;

	RecommendAnimationListener(BookIntroFragment introFragment) {
		fragment = introFragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.luView.setVisibility(View.GONE);
		// The stored count is bumped with the label, so later reads see the same number.
		long recomm = 1L + fragment.book.data.recomm;
		fragment.book.data.recomm = recomm;
		// For example, a stored 41 becomes 42 in both book.data.recomm and the label.
		fragment.recommView.setText(String.valueOf(recomm));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
