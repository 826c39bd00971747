/*
 * Back-to-top handler: when the list is scrolled, it first jumps near the top and then
 * smooth-scrolls to row 0.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ListView;

class GuideScrollTopListener implements View.OnClickListener {

    final GuideFragment fragment;

    GuideScrollTopListener(GuideFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ListView refreshableView = fragment.listView.getRefreshableView();
        int firstVisiblePosition = refreshableView.getFirstVisiblePosition();
        if (firstVisiblePosition > 0) {
            // Example: at first visible position 40 it jumps to row 3 and then animates to 0; at 2
            // it only animates; at 0 nothing happens.
            if (firstVisiblePosition > 3) {
                refreshableView.setSelection(3);
            }
            refreshableView.smoothScrollToPosition(0);
        }
    }

}
