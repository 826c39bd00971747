/*
 * Swipe-back container screen whose title comes from the "title" extra. It hands the whole extras
 * bundle to a BookLibraryFragment as its arguments and uses the title as the fragment tag.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.bravedor.reader.app.ui.base.ContainerActivity;

public class BookLibraryActivity1 extends ContainerActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }


    @Override
    protected void initData() {
        // The activity must be started with extras, because a null bundle throws on the next line.
        Bundle bundle = getIntent().getExtras();
        bundle.getString("id");
        String title = bundle.getString("title");

        this.setTitle(title);
        BookLibraryFragment bookLibraryFragment = new BookLibraryFragment();
        bookLibraryFragment.setArguments(bundle);
        replaceFragment(bookLibraryFragment, title);
    }

}
