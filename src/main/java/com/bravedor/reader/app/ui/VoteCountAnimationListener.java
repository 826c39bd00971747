/*
 * Ends the shelf-count animation of BookIntroFragment; increase picks the direction, so one
 * instance serves one direction.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Applies the +1 or -1 to the shelf count when the animation ends, then hides the change label.
 */
class VoteCountAnimationListener implements Animation.AnimationListener {

	private final boolean increase;
	final BookIntroFragment fragment;

	VoteCountAnimationListener(BookIntroFragment introFragment, boolean increase) {
		fragment = introFragment;
		this.increase = increase;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.zhuiChangeView.setVisibility(View.GONE);
		long count = fragment.book.saveNumber;
		if (increase) {
			count += 1;
		} else if (count >= 1) {
			// The count never goes below zero.
			count -= 1;
		}
		// For example, 5 with increase becomes 6, while 0 without it stays 0; the stored value and
		// the label change together.
		fragment.book.saveNumber = count;
		fragment.zhuiCountView.setText(String.valueOf(count));
	}
}
