/*
 * Reloads the comments fragment when tapped, whichever view fired.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final CommentsFragment fragment;

    RetryClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reload();
    }
}
