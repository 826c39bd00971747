package com.bravedor.reader.view;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.bravedor.reader.app.ui.base.BaseFragment;

/**
 * Pager over a fixed fragment array. The page count is the array's length.
 */
public class ReaderPagerAdapter extends android.support.v4.app.v {
    private BaseFragment[] fragments;

    public ReaderPagerAdapter(android.support.v4.app.j fm, BaseFragment[] fragments) {
        super(fm.e());
        this.fragments = fragments;
    }

    /**
     * pos must be a valid index into fragments.
     */
    @Override
    public Fragment a(int pos) {
        return fragments[pos];
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {

    }

    @Override
    public int b() {
        return fragments.length;
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        super.b(container, position, object);
        BaseFragment fragment = (BaseFragment) object;

        // Fragments that are visible and have already loaded their data get reinit() after the
        // superclass call.
        if (fragment.isVisibleToUser() && fragment.dataLoaded) {
            fragment.reinit();
        }
    }

    @Override
    public CharSequence c(int position) {
        return fragments[position].tag;
    }
}
