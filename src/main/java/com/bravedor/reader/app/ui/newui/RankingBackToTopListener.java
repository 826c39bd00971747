/*
 * Scrolls the ranking list back to the top when the back-to-top button is clicked.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.ListView;

class RankingBackToTopListener implements View.OnClickListener {
    final BookRankingFragment fragment;

    RankingBackToTopListener(BookRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ListView list = fragment.listView.getRefreshableView();
        int first = list.getFirstVisiblePosition();
        if (first > 0) {
            // From deep down it first jumps to row 3, so the smooth scroll covers only three rows:
            // first visible 40 jumps to 3, then glides to 0.
            if (first > 3) {
                list.setSelection(3);
            }
            list.smoothScrollToPosition(0);
        }
    }
}
