/*
 * Scrolls the book list back to its first row when clicked.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ListView;

class ScrollToTopListener implements View.OnClickListener {
    final BookLibraryFragment2 owner;

    ScrollToTopListener(BookLibraryFragment2 bookLibraryFragment) {
        owner = bookLibraryFragment;
    }

    @Override
    public void onClick(View view) {
        ListView listView = (ListView) owner.listView.getRefreshableView();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        if (firstVisiblePosition > 0) {
            // With 40 rows above, it jumps to row 3 and then animates to 0, so the smooth scroll
            // stays short; with 2 rows above, it only animates.
            if (firstVisiblePosition > 3) {
                listView.setSelection(3);
            }
            listView.smoothScrollToPosition(0);
        }
    }
}
