/*
 * Handles a pull on the shelf list. It fetches recommendations while the flag is set; otherwise it
 * asks the server for the shelf at once, skipping the local reload that onRetry does first.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final BookShelfFragment owner;

	PullRefreshListener(final BookShelfFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (owner.shouldLoadRecommend()) {
            /*
             * 满足推荐书籍加载条件
             */
            owner.loadRecommend();
        } else {
            /*
             * 未满足推荐书籍加载条件, 刷新书架
             */
            owner.loadCloudBooks();
        }
	}
}
