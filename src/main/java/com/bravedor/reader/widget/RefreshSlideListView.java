/*
 * Pull-to-refresh list with the indicator and overscroll refresh turned off, whose adapter is
 * always wrapped in a SlideExpandableListAdapter so rows can slide open. Callers end a refresh
 * with refreshWithDelay(), which posts a task that calls back into runPendingTask(). They stamp
 * the header with updateLastUpdatedLabel().
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.bravedor.reader.R;
import com.bravedor.reader.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RefreshSlideListView extends PullToRefreshListView{

	public RefreshSlideListView(Context context) {
		super(context);
		init();
	}

	public RefreshSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RefreshSlideListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
		init();
	}

	public RefreshSlideListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
		super(context, mode, style);
		init();
	}

	private void init() {
		setShowIndicator(false);
		setPullToRefreshOverScrollEnabled(false);
	}
	/**
	 * the current item is slided
	 */

	public boolean isSlideOpen() {
		// Before any adapter is set there is nothing to slide open, so this returns false.
		return slideAdapter !=null ? slideAdapter.isAnyItemExpanded() : false;
	}
	private com.tjerkw.slideexpandable.library.SlideExpandableListAdapter  slideAdapter;
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Every adapter passed in is wrapped, and the wrapper is kept for isSlideOpen().
		slideAdapter = new com.tjerkw.slideexpandable.library.SlideExpandableListAdapter(adapter);
		super.setAdapter(slideAdapter);
	}

	/**
	 * 刷新
	 */
	public void refreshWithDelay() {
		// The task is posted, so it runs later on the UI thread, and only when isRefreshing() holds.
		if (isRefreshing())
			post(new RefreshSlideListTask(this));
	}

	/**
	 * Run by the posted task: ends the refresh and hides the header.
	 */
	void runPendingTask() {
		onRefreshComplete();
	}

	public void updateLastUpdatedLabel() {
		String template = getResources().getString(
				R.string.last_update_time_format);
		// The label is the format string with the current time string appended directly, not
		// substituted into it.
		getLoadingLayoutProxy().setLastUpdatedLabel(
				template + AppUtils.getCurrentTimeString());

	}
}
