/*
 * Scrolls the guide list back to the top on click. When more than three rows are scrolled past, it
 * first jumps to row 3 so the smooth scroll covers at most three rows. When the list is already at
 * the top it does nothing.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.ListView;

class ScrollToTopClickListener implements View.OnClickListener {

    final GuideFragment fragment;

    ScrollToTopClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ListView listView = fragment.listView.getRefreshableView();
        int firstVisibleItem = listView.getFirstVisiblePosition();

        // 如果当前没处于顶部，就平滑地滚回顶部
        if (firstVisibleItem > 0) {
            // 如果当前有超过三个item被显示出来，就不要让它跳转的太过剧烈
            if (firstVisibleItem > 3) {
                listView.setSelection(3);
            }
            listView.smoothScrollToPosition(0);
        }
    }
}
