package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Applies the +1 or -1 to saveNumber only when the scale animation ends, then hides the change
 * label.
 */
class CountAnimationListener implements
		Animation.AnimationListener {

	private final boolean increase;
	final BookIntroFragment fragment;

	CountAnimationListener(BookIntroFragment introFragment, boolean add) {
		fragment = introFragment;
		increase = add;
	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationEnd(Animation arg0) {// 动画结束，数字正常了

		fragment.zhuiChangeView.setVisibility(View.GONE);

		long val = fragment.book.saveNumber;
		if (increase) {
			val += 1;
		} else {
			// Keeps the count from going below zero.
			if (val >= 1)
				val -= 1;
		}
		fragment.book.saveNumber = val;
		fragment.zhuiCountView.setText(val + "");
	}
}
