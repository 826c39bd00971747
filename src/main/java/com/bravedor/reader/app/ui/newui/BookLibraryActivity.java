/*
 * Swipe-back container screen titled 书库. It shows a new BookLibraryFragment2, using that same
 * title as the fragment tag.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.app.ui.BookLibraryFragment2;
import com.bravedor.reader.app.ui.base.ContainerActivity;

public class BookLibraryActivity extends ContainerActivity {
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        this.setTitle("书库");
        BookLibraryFragment2 bookLibraryFragment2 = new BookLibraryFragment2();
        replaceFragment(bookLibraryFragment2, "书库");
    }

}
