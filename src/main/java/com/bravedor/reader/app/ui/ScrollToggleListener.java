/*
 * Keeps the chapter list's scroll button in step with the scroll position, setting its tag and
 * label.
 */
package com.bravedor.reader.app.ui;

import android.widget.AbsListView;

import com.bravedor.reader.R;

class ScrollToggleListener implements AbsListView.OnScrollListener {
    final ReaderActivity activity;

    ScrollToggleListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Past the middle of the list the button scrolls to the top, otherwise to the bottom
        boolean toTop = true;
        // With 100 items, first 40 and 10 visible, 50 <= 50 selects bottom; with first 41, 51 > 50
        // selects top.
        if (firstVisibleItem + visibleItemCount <= totalItemCount / 2) {
            toTop = false;
        }
        this.activity.scrollButton.setTag(Boolean.valueOf(toTop));
        this.activity.scrollButton.setText(toTop ? R.string.to_top : R.string.to_bottom);
    }
}
