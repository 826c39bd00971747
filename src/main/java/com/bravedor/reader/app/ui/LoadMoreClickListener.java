/*
 * Starts loading the next comments page on tap, skipping the call while a load is already running.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final CommentsFragment fragment;

    LoadMoreClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.listView.isLoadingMore()) {
            fragment.listView.loadMore();
        }
    }
}
