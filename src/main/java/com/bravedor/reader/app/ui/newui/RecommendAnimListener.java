package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.view.animation.Animation;

class RecommendAnimListener implements Animation.AnimationListener {
	final BookIntroFragment fragment;

	RecommendAnimListener(BookIntroFragment fragment) {
		this.fragment = fragment;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		this.fragment.luHintView.setVisibility(View.GONE);
		// The stored count is bumped as well as the label, so later reads of book see the
		// same number.
		long recomm = 1L + this.fragment.book.data.recomm;
		this.fragment.book.data.recomm = recomm;
		this.fragment.luCountView.setText(String.valueOf(recomm));
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
