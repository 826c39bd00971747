// Stand-in for android-slideexpandable's AbstractSlideExpandableListAdapter: rows whose toggle button slides their expandable part open and shut.
package com.tjerkw.slideexpandable.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.BitSet;

public abstract class AbstractSlideExpandableListAdapter extends WrapperListAdapterImpl {

	/** The expandable view of the item opened last, or null. */
	View lastOpen;
	/** Its position, or -1 when no item is open. */
	int lastOpenPosition = -1;
	/**
	 * Fixed at 330 ms here; the library's adapter also has setAnimationDuration to change it.
	 */
	private final int animationDuration = 330;
	/** The positions whose expandable part is open. */
	final BitSet openItems = new BitSet();
	/** The list the rows are shown in. */
	ViewGroup parent;

	public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
		super(wrapped);
	}

	public abstract View getExpandToggleButton(View parent);

	public abstract View getExpandableView(View parent);

	public int getAnimationDuration() {
		return animationDuration;
	}

	public boolean isAnyItemExpanded() {
		return lastOpenPosition != -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.parent = parent;
		View row = wrapped.getView(position, convertView, parent);
		enableFor(row, position);
		return row;
	}

	/** Shows the row's expandable part as its position's state says and wires its toggle. */
	private void enableFor(View row, int position) {
		View toggle = getExpandToggleButton(row);
		View target = getExpandableView(row);
		if (toggle == null || target == null) {
			return;
		}
		// A recycled row may still run the animation of the item it showed before.
		target.clearAnimation();
		target.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		target.setVisibility(openItems.get(position) ? View.VISIBLE : View.GONE);
		if (position == lastOpenPosition) {
			lastOpen = target;
		} else if (lastOpen == target) {
			lastOpen = null;
		}
		toggle.setOnClickListener(new ToggleClickListener(this, target, position));
	}

	/** 0 expands the target, 1 collapses it. */
	void animateView(View target, int type) {
		ExpandCollapseAnimation animation = new ExpandCollapseAnimation(target, type);
		animation.setDuration(getAnimationDuration());
		animation.setAnimationListener(new ExpandScrollListener(this, type, target));
		target.startAnimation(animation);
	}

	/** The app registers no expand/collapse listener, so there is no one to tell. */
	void notifiyExpandCollapseListener(int type, View view, int position) {
	}
}
