/*
 * Reloads page 1 of the fragment's topics on a pull-down; reload also cancels any pending request.
 */
package com.bravedor.reader.app.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final CommentsFragment fragment;
	
	CommentsRefreshListener(CommentsFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.reload();
	}
}
