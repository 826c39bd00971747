package com.bravedor.reader.app.ui.base;

import android.support.v4.app.Fragment;

import com.bravedor.reader.R;

/**
 * Provide a fragment replacement container activity
 */
public class ContainerActivity extends BaseActivity {

    /**
     * Replace container with given fragment
     *
     * @param fragment
     * @param tag
     */
    protected void replaceFragment(final Fragment fragment, final String tag) {
        // Replaces whatever fragment sits in R.id.container and stores it under the given tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain R.id.container for replaceFragment to work.
        return R.layout.activity_container;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
