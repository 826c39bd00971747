/*
 * Swipe-back search screen. It sets its title, then places a new SearchFragment in the container
 * under the same "搜索" label.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.app.ui.SearchFragment;
import com.bravedor.reader.app.ui.base.ContainerActivity;

/**
 * Search screen: hosts SearchFragment (history and hot-search tabs, results list).
 */
public class SearchActivity3 extends ContainerActivity {
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        this.setTitle("搜索");
        replaceFragment(SearchFragment.newInstance(), "搜索");
    }

}
