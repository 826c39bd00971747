package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.bravedor.reader.R;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.view.AdapterHost;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-to-refresh list with the indicator and overscroll turned off in every constructor.
 */
public class RefreshListView extends PullToRefreshListView {

	public RefreshListView(Context context) {
		super(context);
		init();
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RefreshListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
		init();
	}

	public RefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
		super(context, mode, style);
		init();
	}

	private void init() {
		setShowIndicator(false);
		setPullToRefreshOverScrollEnabled(false);
	}

	/**
	 * Does nothing until an AdapterHost adapter has been set.
	 */
	public void showFooter() {
		if (pullAdapter != null) {
			pullAdapter.showFooter();
		}
	}

	private FooterAdapter pullAdapter;

	/**
	 * 需要支持添加footer的adapter
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Only an AdapterHost gets wrapped in a FooterAdapter. The list then holds the wrapper,
		// not the adapter passed in.
		if (adapter instanceof AdapterHost) {
			pullAdapter = new FooterAdapter(getContext(), (AdapterHost) adapter);
			super.setAdapter(pullAdapter);
		} else {
			super.setAdapter(adapter);
		}
	}

	/**
	 * 移除footer
	 */
	public void hideFooter() {
		if (pullAdapter != null) {
			pullAdapter.hideFooter();
		}
	}

	/**
	 * 刷新
	 */
	public void refreshWithDelay() {
		// The task is posted, so it runs on the UI thread after pending messages, and only when
		// isRefreshing() holds.
		if (isRefreshing())
			post(new RefreshListViewTask(this));
	}

	/**
	 * Run by the posted task: ends the refresh and hides the header.
	 */
	void runPendingTask() {
		onRefreshComplete();
	}

	/**
	 * A page request is running while the list refreshes, so another one is not started.
	 */
	public boolean isLoadingMore() {
		return isRefreshing();
	}

	/**
	 * Shows the refreshing header and asks the refresh listener to load the list again.
	 */
	public void loadMore() {
		setRefreshing();
	}

	public void startRefreshing() {
		setRefreshing();
	}

	public void updateLastUpdatedLabel() {
		// The label is the format string followed by the current time string.
		String template = getResources().getString(
				R.string.last_update_time_format);
		getLoadingLayoutProxy().setLastUpdatedLabel(
				template + AppUtils.getCurrentTimeString());

	}
}
