/*
 * An ImageButton that hides by sliding down past its parent's bottom edge and shows by sliding
 * back to translation 0. show and hide animate through applyVisibility, which records the
 * requested state in visible. The scroll listener set up by attachToListView drives the same state
 * from list scrolling.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageButton;

/**
 * Floating button over a list: it slides out below the bottom edge while the list scrolls down
 * and slides back while it scrolls up.
 */
public class FloatingActionButton extends ImageButton {
	private static final int ANIMATION_DURATION = 200;

	/**
	 * Holds the last requested state, not what is on screen: it changes before any deferred or
	 * animated move finishes.
	 */
	private boolean visible = true;

	public FloatingActionButton(Context context) {
		super(context);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void show() {
		applyVisibility(true, true, false);
	}

	public void hide() {
		applyVisibility(true, false, false);
	}

	/**
	 * Hiding moves the button down by its height plus its bottom margin. Before the first layout
	 * the height is 0, so the change is applied again from the next pre-draw, once it is known.
	 */
	void applyVisibility(boolean animate, boolean visible, boolean force) {
		// force skips both this repeat check and the zero-height deferral below.
		if (this.visible == visible && !force) {
			return;
		}
		this.visible = visible;
		int height = getHeight();
		// When the observer is no longer alive, the change is applied at once with the current
		// height, which may be 0.
		if (height == 0 && !force) {
			ViewTreeObserver vto = getViewTreeObserver();
			if (vto.isAlive()) {
				vto.addOnPreDrawListener(new FabPreDrawListener(this, animate, visible));
				return;
			}
		}
		// Example: a 56 px high button with a 16 px bottom margin moves down 72 px.
		int translationY = visible ? 0 : height + getBottomMargin();
		if (animate) {
			animate().setInterpolator(new AccelerateDecelerateInterpolator())
					.setDuration(ANIMATION_DURATION).translationY(translationY);
		} else {
			setTranslationY(translationY);
		}
	}

	private int getBottomMargin() {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params instanceof ViewGroup.MarginLayoutParams) {
			return ((ViewGroup.MarginLayoutParams) params).bottomMargin;
		}
		return 0;
	}

	/**
	 * Takes over the list's scroll listener. The pull-to-refresh view was that listener, so it is
	 * handed every scroll event first and its last-item callback keeps working.
	 */
	public void attachToListView(AbsListView listView, RefreshListView refreshView) {
		FabScrollListener scrollListener = new FabScrollListener(this, refreshView);
		scrollListener.setListView(listView);
		scrollListener.setThreshold(ViewConfiguration.get(getContext()).getScaledTouchSlop());
		listView.setOnScrollListener(scrollListener);
	}
}
