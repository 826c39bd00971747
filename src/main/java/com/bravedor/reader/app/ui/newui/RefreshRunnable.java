/*
 * Deferred start-up work for BookLibraryFragment. It loads classification data, rebinds any
 * already loaded books to the adapter with paging enabled, and starts a pull refresh only on a
 * first creation.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

class RefreshRunnable implements Runnable {
    private final Bundle mSavedInstanceState;
    final BookLibraryFragment fragment;

    RefreshRunnable( BookLibraryFragment bookLibraryFragment, Bundle savedInstanceState ) {
        this.fragment = bookLibraryFragment;
        this.mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void run() {
        this.fragment.loadClassify();
        if ( this.fragment.books != null ) {
            this.fragment.bookAdapter.setItems( this.fragment.books );
            this.fragment.listView.setOnLastItemVisibleListener( this.fragment.lastItemListener );
            this.fragment.listView.showFooter();
        }
        // A non-null saved state means the fragment was recreated, so no automatic refresh is
        // triggered.
        if ( this.mSavedInstanceState == null ) {
            this.fragment.listView.setRefreshing();
        }
    }
}
