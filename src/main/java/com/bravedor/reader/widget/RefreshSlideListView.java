package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.bravedor.reader.R;
import com.bravedor.reader.util.AppUtils;

public class RefreshSlideListView extends com.a.a.a.r{

	public RefreshSlideListView(Context context) {
		super(context);
		init();
	}

	public RefreshSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RefreshSlideListView(Context context, com.a.a.a.i mode) {
		super(context, mode);
		init();
	}

	public RefreshSlideListView(Context context, com.a.a.a.i mode, com.a.a.a.h style) {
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
		// false until an adapter has been set.
		return slideAdapter !=null ? slideAdapter.c() : false;
	}
	private com.tjerkw.slideexpandable.library.g  slideAdapter;
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Every adapter is wrapped. Each call builds a new wrapper and replaces the previous one
		// along with its slide state.
		slideAdapter = new com.tjerkw.slideexpandable.library.g(adapter);
		super.setAdapter(slideAdapter);
	}

	/**
	 * 刷新
	 */
	public void refreshWithDelay() {
		// The task is posted, so it runs later on the UI thread, and only when j() holds.
		if (j())
			post(new RefreshSlideListTask(this));
	}

	public void updateLastUpdatedLabel() {
		// The label is the format string followed by the current time string.
		String template = getResources().getString(
				R.string.last_update_time_format);
		getLoadingLayoutProxy().setLastUpdatedLabel(
				template + AppUtils.getCurrentTimeString());

	}
}
