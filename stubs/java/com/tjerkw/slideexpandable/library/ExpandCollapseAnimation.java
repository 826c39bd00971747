// Stand-in for android-slideexpandable's ExpandCollapseAnimation: grows a view from 0 to its height, or shrinks it to 0 and hides it.
package com.tjerkw.slideexpandable.library;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandCollapseAnimation extends Animation {

	private final View view;
	private final int type;
	private final int fullHeight;

	/** type 0 expands, 1 collapses. */
	public ExpandCollapseAnimation(View view, int type) {
		this.view = view;
		this.type = type;
		if (type == 0) {
			View parent = (View) view.getParent();
			int width = parent == null ? 0 : parent.getWidth();
			view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			fullHeight = view.getMeasuredHeight();
			view.getLayoutParams().height = 0;
			view.setVisibility(View.VISIBLE);
		} else {
			fullHeight = view.getHeight();
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Changes the layout height, where the library's animation slides a negative bottom margin
		// and needs LinearLayout.LayoutParams.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (interpolatedTime < 1f) {
			float shown = type == 0 ? interpolatedTime : 1f - interpolatedTime;
			params.height = (int) (fullHeight * shown);
		} else {
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			if (type != 0) {
				view.setVisibility(View.GONE);
			}
		}
		view.requestLayout();
	}
}
