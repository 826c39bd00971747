/*
 * Slides the welcome icon up by its own height into place while fading it in.
 */
package com.bravedor.reader.app.ui;

class WelcomeSlideInRunnable implements Runnable {
	final WelcomeActivity activity;

	WelcomeSlideInRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		float iconY = activity.iconView.getY();
		float iconHeight = activity.iconView.getHeight();
		// For example, an icon at y 400 with height 100 jumps to 500, then animates back to 400
		// over 1200 ms.
		activity.iconView.setY(iconY + iconHeight);
		activity.iconView.animate().alpha(1F).setStartDelay(0).translationYBy(-iconHeight)
				.setDuration(1200L).start();
	}
}
