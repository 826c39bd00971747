/*
 * Serves a fixed array of fragments to a view pager, with page titles taken from each fragment's
 * tag.
 */
package com.bravedor.reader.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bravedor.reader.app.ui.base.BaseFragment;

public class ReaderPagerAdapter extends FragmentPagerAdapter {
    private BaseFragment[] fragments;

    public ReaderPagerAdapter(FragmentActivity activity, BaseFragment[] fragments) {
        super(activity.getSupportFragmentManager());
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments[pos];
    }

    /**
     * Skips the base adapter's detach, so fragments that leave the page window stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        BaseFragment fragment = (BaseFragment) object;

        // When a page becomes primary and its fragment is visible with data already loaded, reinit
        // is called on it.
        if (fragment.isVisibleToUser() && fragment.dataLoaded) {
            fragment.reinit();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments[position].tag;
    }
}
