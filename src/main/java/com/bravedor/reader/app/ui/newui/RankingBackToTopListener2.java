/*
 * Scrolls the ranking list back to the top; initRank installs it where initData installs
 * RankingBackToTopListener.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.ListView;

class RankingBackToTopListener2 implements View.OnClickListener {
    final BookRankingFragment fragment;

    RankingBackToTopListener2(BookRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ListView list = fragment.listView.getRefreshableView();
        int first = list.getFirstVisiblePosition();
        // Nothing happens at the top; past row 3 the list jumps to row 3 first, so 25 becomes 3,
        // then it smooth-scrolls to 0.
        if (first > 0) {
            if (first > 3) {
                list.setSelection(3);
            }
            list.smoothScrollToPosition(0);
        }
    }
}
