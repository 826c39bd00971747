package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.view.animation.Animation;

class RecommendAnimListener implements Animation.AnimationListener {
	final BookIntroFragment outer;

	RecommendAnimListener(BookIntroFragment fragment) {
		this.outer = fragment;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		this.outer.luHintView.setVisibility(View.GONE);
		// The stored count is bumped as well as the label, so later reads of book see the
		// same number.
		long recomm = 1L + this.outer.book.data.recomm;
		this.outer.book.data.recomm = recomm;
		this.outer.luCountView.setText(String.valueOf(recomm));
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
