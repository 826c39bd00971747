/*
 * Listens to the expand or collapse animation of one list row. When an expand ends, it scrolls the
 * adapter's ListView so the opened row is brought into view. type uses the adapter's codes, 0 for
 * expand and 1 for collapse.
 */
package com.tjerkw.slideexpandable.library;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

class ExpandScrollListener implements Animation.AnimationListener {
	private final int type;
	private final View target;
	final AbstractSlideExpandableListAdapter adapter;
	
	ExpandScrollListener(AbstractSlideExpandableListAdapter adapter, int type, View target) {
		this.adapter = adapter;
		this.type = type;
		this.target = target;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only after an expand (0) inside a ListView is the list scrolled to bring the opened item
		// into view.
		if(type == 0 && adapter.parent instanceof ListView){
			final ListView listView = (ListView) adapter.parent;
			// getBottom is relative to the target's parent, in pixels, and serves as the scroll
			// distance in both branches.
			final int bottom = target.getBottom();
			Rect itemRect = new Rect();
			boolean isItemVisible = target.getGlobalVisibleRect(itemRect);

			Rect listRect = new Rect();
			listView.getGlobalVisibleRect(listRect);

			// getGlobalVisibleRect is false when no part of the item is on screen; the list then
			// scrolls by the item's bottom coordinate.
			if(!isItemVisible){
				listView.smoothScrollBy(bottom, adapter.getAnimationDuration());
			} else if(listRect.bottom == itemRect.bottom) {
				// the item is visible but ends exactly at the list's bottom edge
				listView.smoothScrollBy(bottom, adapter.getAnimationDuration());
			}

		}
	}
}
