package com.bravedor.reader.app.ui;

import android.widget.AbsListView;

import com.bravedor.reader.R;

class ScrollToggleListener implements AbsListView.OnScrollListener {
    final ReaderActivity activity;

    ScrollToggleListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Past the middle of the list the button scrolls to the top, otherwise to the bottom
        boolean z = true;
        // With first visible 40, 10 visible and 100 items, 50 <= 50 holds, so the button points to
        // the bottom.
        if (i + i2 <= i3 / 2) {
            z = false;
        }
        // ScrollButtonClickListener reads this tag as a Boolean.
        this.activity.scrollButton.setTag(Boolean.valueOf(z));
        this.activity.scrollButton.setText(z ? R.string.to_top : R.string.to_bottom);
    }
}
