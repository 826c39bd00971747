/*
 * Click listener for the fragment state view's retry control; each click calls the fragment's
 * retryLoad.
 */
package com.bravedor.reader.app.ui.base;

import android.view.View;

class FragmentRetryListener implements View.OnClickListener {

    final BaseFragment fragment;

    FragmentRetryListener(final BaseFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(final View v) {
        fragment.retryLoad();
    }
}
