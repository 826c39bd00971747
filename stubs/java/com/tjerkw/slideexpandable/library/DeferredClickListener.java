// Stand-in for android-slideexpandable's listener that repeats a toggle click made while the slide was still running.
package com.tjerkw.slideexpandable.library;

import android.view.View;
import android.view.animation.Animation;

class DeferredClickListener implements Animation.AnimationListener {
	final ToggleClickListener toggleListener;
	private final View clicked;

	DeferredClickListener(ToggleClickListener toggleListener, View clicked) {
		this.toggleListener = toggleListener;
		this.clicked = clicked;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/** The slide has ended, so the click can now be acted on. */
	@Override
	public void onAnimationEnd(Animation animation) {
		clicked.performClick();
	}
}
