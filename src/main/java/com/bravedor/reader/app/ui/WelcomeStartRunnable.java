/*
 * Calls the welcome activity's goToMain when run.
 */
package com.bravedor.reader.app.ui;

class WelcomeStartRunnable implements Runnable {
	final WelcomeActivity activity;

	WelcomeStartRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goToMain();
	}
}
