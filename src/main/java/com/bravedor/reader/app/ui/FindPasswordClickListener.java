/*
 * Handles clicks for FindPasswordFragment2: only the confirm view acts, closing the host activity
 * through the fragment's findPasswordActivity field, and any other view id falls through to
 * nothing.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.R;

class FindPasswordClickListener implements View.OnClickListener {

    final FindPasswordFragment2 fragment;

    FindPasswordClickListener(final FindPasswordFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vconfirm:
                fragment.findPasswordActivity.close();
                break;
            default:
                break;
        }
    }
}
