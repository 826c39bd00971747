/*
 * Swipe-back container screen titled 推荐. It places a new BookShelfFragment, tagged with that same
 * title.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.app.ui.BookShelfFragment;
import com.bravedor.reader.app.ui.base.ContainerActivity;

public class BookshelfActivity extends ContainerActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        this.setTitle("推荐");
        BookShelfFragment bookShelfFragment = new BookShelfFragment();
        replaceFragment(bookShelfFragment, "推荐");
    }
}
