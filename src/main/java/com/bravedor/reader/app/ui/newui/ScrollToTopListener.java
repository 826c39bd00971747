/*
 * Scrolls the book list back to the top when the scroll-to-top button is tapped.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.ListView;

class ScrollToTopListener implements View.OnClickListener {
    final BookLibraryFragment fragment;

    ScrollToTopListener( BookLibraryFragment bookLibraryFragment ) {
        this.fragment = bookLibraryFragment;
    }

    @Override
    public void onClick( View view ) {
        ListView listView = this.fragment.listView.getRefreshableView();
        int index = listView.getFirstVisiblePosition();
        if ( 0 < index ) {
            // Far positions jump to row 3 first, so the smooth scroll covers only three rows; from
            // row 40 the list jumps to 3 and then animates to 0.
            if ( index > 3 ) {
                listView.setSelection( 3 );
            }
            listView.smoothScrollToPosition( 0 );
        }
    }
}
