/*
 * Ends the "+1" or "-1" animation from showCountChange by hiding the change label and saving the
 * new follower count into book.saveNumber and its text view.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.view.animation.Animation;

class CountAnimationListener implements
		Animation.AnimationListener {

	/**
	 * Decides whether the count goes up or down when the animation ends.
	 */
	private final boolean increase;
	final BookIntroFragment fragment;

	CountAnimationListener(BookIntroFragment introFragment, boolean increase) {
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
	public void onAnimationEnd(Animation animation) {// 动画结束，数字正常了

		fragment.zhuiChangeView.setVisibility(View.GONE);

		// The count stays in book.saveNumber, so a later tap starts from the saved value.
		long count = fragment.book.saveNumber;
		if (increase) {
			count += 1;
		} else {
			// The count never goes below zero: 0 stays 0, and 1 becomes 0.
			if (count >= 1)
				count -= 1;
		}
		fragment.book.saveNumber = count;
		fragment.zhuiCountView.setText(count + "");
	}
}
