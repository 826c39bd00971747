/*
 * Hosts PropRecordFragment, giving it the incoming extras as arguments and using EXTRA_TITLE for
 * both the window title and replaceFragment.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.bravedor.reader.app.ui.base.ContainerActivity;

/**
 * Gift board of one book. The extras (EXTRA_BOOK_ID, EXTRA_TITLE, EXTRA_DATA) go to
 * PropRecordFragment as its arguments.
 */
public class MorePengchangRecordActivity extends ContainerActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // Used without a null check, so the activity must be started with extras.
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("EXTRA_TITLE");
        setTitle(title);
        PropRecordFragment fragment = new PropRecordFragment();
        fragment.setArguments(extras);
        replaceFragment(fragment, title);
    }

}
