/*
 * Pull-to-refresh hook for the comments list. Each pull calls BookCommentsFragment.refresh,
 * whichever refresh view fired it.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
	final BookCommentsFragment parentFragment;

	PullRefreshListener2(BookCommentsFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		parentFragment.refresh();
	}
}
