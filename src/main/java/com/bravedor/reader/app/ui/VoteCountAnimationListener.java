package com.bravedor.reader.app.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Applies the +1 or -1 to the shelf count when the animation ends, then hides the change label.
 */
class VoteCountAnimationListener implements Animation.AnimationListener {

	private final boolean increase;
	final BookIntroFragment fragment;

	VoteCountAnimationListener(BookIntroFragment introFragment, boolean add) {
		fragment = introFragment;
		increase = add;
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
		long val = fragment.book.saveNumber;
		if (increase) {
			val += 1;
		} else if (val >= 1) {
			// The count never goes below zero.
			val -= 1;
		}
		fragment.book.saveNumber = val;
		fragment.zhuiCountView.setText(String.valueOf(val));
	}
}
