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
		this.outer.recommendAnimView.setVisibility(View.GONE);
		// The stored count is bumped as well as the label, so later reads of bookDetail see the
		// same number.
		long recomm = 1L + this.outer.bookDetail.data.recomm;
		this.outer.bookDetail.data.recomm = recomm;
		this.outer.recommendCountView.setText(String.valueOf(recomm));
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
