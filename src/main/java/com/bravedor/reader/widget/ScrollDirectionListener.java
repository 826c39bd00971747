/*
 * Turns list scroll callbacks into onScrollDown or onScrollUp calls for a subclass. When the first
 * visible index changes, the index decides the direction; otherwise the first child's top offset
 * does.
 */
package com.bravedor.reader.widget;

import android.widget.AbsListView;

abstract class ScrollDirectionListener implements AbsListView.OnScrollListener {

	private AbsListView listView;
	/**
	 * Pixels the first child's top must move within one callback to report a direction; 0 until
	 * set.
	 */
	private int threshold;
	private int lastFirstVisible;
	private int lastTop;

	abstract void onScrollDown();

	abstract void onScrollUp();

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public void setListView(AbsListView listView) {
		this.listView = listView;
	}

	private boolean isSameFirstItem(int firstVisibleItem) {
		return firstVisibleItem == lastFirstVisible;
	}

	private int getFirstChildTop() {
		int firstTop = 0;
		if (listView != null && listView.getChildAt(0) != null) {
			firstTop = listView.getChildAt(0).getTop();
		}
		return firstTop;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// sameItem
		if (isSameFirstItem(firstVisibleItem)) {
			int top = getFirstChildTop();
			// lastTop is updated on every callback, so movement is measured per callback, not
			// summed. With threshold 20, lastTop 0 and top -30, the content moved up 30 and
			// onScrollDown runs.
			boolean movedPastThreshold = Math.abs(lastTop - top) > threshold;
			if (movedPastThreshold) {
				if (lastTop > top) {
					onScrollDown();
				} else {
					onScrollUp();
				}
			}
			lastTop = top;
		} else {
			if (firstVisibleItem > this.lastFirstVisible) {
				onScrollDown();
			} else {
				onScrollUp();
			}
			lastTop = getFirstChildTop();
			this.lastFirstVisible = firstVisibleItem;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
