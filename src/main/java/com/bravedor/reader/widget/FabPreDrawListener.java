/*
 * One-shot pre-draw hook that removes itself from the view tree observer and then applies the
 * stored animate and visible flags to the button just before it draws.
 */
package com.bravedor.reader.widget;

import android.view.ViewTreeObserver;

class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final FloatingActionButton fab;

	private final boolean animate;
	private final boolean visible;

	FabPreDrawListener(FloatingActionButton fab, boolean animate,
			boolean visible) {
		this.fab = fab;
		this.animate = animate;
		this.visible = visible;
	}

	@Override
	public boolean onPreDraw() {
		final ViewTreeObserver vto = fab.getViewTreeObserver();

		if (vto.isAlive()) {
			vto.removeOnPreDrawListener(this);
		}

		fab.applyVisibility(animate, visible, true);

		// Returning true lets the current draw pass go ahead.
		return true;
	}
}
