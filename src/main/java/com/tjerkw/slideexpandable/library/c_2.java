package com.tjerkw.slideexpandable.library;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

class c_2 implements Animation.AnimationListener {
	private final int b;
	private final View c;
	final AbstractSlideExpandableListAdapter a;
	
	c_2(AbstractSlideExpandableListAdapter adapter, int expanding, View itemView) {
		this.a = adapter;
		this.b = expanding;
		this.c = itemView;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only after an expand (0) inside a ListView is the list scrolled to bring the opened item
		// into view.
		if(b == 0 && a.g instanceof ListView){
			final ListView listView = (ListView) a.g;
			final int bottom = c.getBottom();
			Rect testRect1 = new Rect();
			boolean isBottomInList = c.getGlobalVisibleRect(testRect1);

			Rect testRect2 = new Rect();
			listView.getGlobalVisibleRect(testRect2);

			// getGlobalVisibleRect is false when no part of the item is on screen; the list then
			// scrolls by the item's bottom coordinate.
			if(!isBottomInList){
				listView.smoothScrollBy(bottom, a.a());
			} else if(testRect2.bottom == testRect1.bottom) {
				// the item is visible but ends exactly at the list's bottom edge
				listView.smoothScrollBy(bottom, a.a());
			}

		}
	}
}
