/*
 * Hides the floating action button on downward scrolls and shows it on upward scrolls, telling an
 * optional VisibilityListener each time. Every scroll event goes first to the wrapped list
 * listener and then to the base class, which decides the direction and calls onScrollDown or
 * onScrollUp.
 */
package com.bravedor.reader.widget;

import android.widget.AbsListView;

class FabScrollListener extends ScrollDirectionListener {
	final FloatingActionButton fab;
	private VisibilityListener visibilityListener;
	private AbsListView.OnScrollListener scrollListener;

	public FabScrollListener(FloatingActionButton button,
			AbsListView.OnScrollListener listener) {
		this.fab = button;
		this.scrollListener = listener;
	}

	private void setVisibilityListener(VisibilityListener listener) {
		this.visibilityListener = listener;
	}

	@Override
	public void onScrollDown() {
		fab.hide();
		if (visibilityListener != null) {
			visibilityListener.onHidden();
		}
	}

	@Override
	public void onScrollUp() {
		fab.show();
		if (visibilityListener != null) {
			visibilityListener.onShown();
		}
	}

	@Override
	public void onScroll(final AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The wrapped listener may be null; the event still reaches the direction logic in super
		// either way.
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, int scrollState) {
		// Same order as onScroll: the caller's listener first, then the base class.
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
		super.onScrollStateChanged(view, scrollState);
	}
}
