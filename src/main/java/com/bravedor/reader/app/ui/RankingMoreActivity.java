/*
 * Hosts BookLibraryFragment.newInstance with the ranking type, under the ranking's title, on a
 * swipe-back screen.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.bravedor.reader.app.ui.base.ContainerActivity;

/**
 * The whole list of one ranking: EXTRA_INT is the ranking type, EXTRA_TITLE its name.
 */
public class RankingMoreActivity extends ContainerActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("EXTRA_TITLE");
        setTitle(title);
        // getInt gives 0 when EXTRA_INT is missing, and that 0 goes to newInstance unchanged.
        replaceFragment(BookLibraryFragment.newInstance(extras.getInt("EXTRA_INT")), title);
    }

}
