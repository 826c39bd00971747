/*
 * Scrolls the chapter list to the top or the bottom. The view tag must already hold the Boolean
 * that ScrollToggleListener sets, or the unboxing fails.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class ScrollButtonClickListener implements View.OnClickListener {
    final ReaderActivity activity;

    ScrollButtonClickListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onClick(View view) {
        if (((Boolean) view.getTag()).booleanValue()) {
            // Going up, the list first jumps to row 3 when past it, so the smooth scroll covers at
            // most three rows.
            if (this.activity.chapterListView.getFirstVisiblePosition() > 3) {
                this.activity.chapterListView.setSelection(3);
            }
            this.activity.chapterListView.smoothScrollToPosition(0);
            return;
        }
        int count = this.activity.chapterListAdapter.getCount() - 1;
        int lastVisiblePosition = this.activity.chapterListView.getLastVisiblePosition();
        // Jump close to the end first so the smooth scroll stays short
        if (count - lastVisiblePosition > 3) {
            // With 100 rows and rows 10 to 19 visible, count is 99 and the jump selects 99 - 9 - 3
            // = 87.
            this.activity.chapterListView.setSelection((count - (lastVisiblePosition - this.activity.chapterListView.getFirstVisiblePosition())) - 3);
        }
        this.activity.chapterListView.smoothScrollToPosition(count);
    }
}
