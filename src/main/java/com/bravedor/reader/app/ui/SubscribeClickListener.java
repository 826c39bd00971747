/*
 * Passes a tap on the subscribe button to onSubscribeClick, which buys only when logged in and
 * online.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class SubscribeClickListener implements View.OnClickListener {
    final ChapterSubscribeFragment fragment;

    SubscribeClickListener(ChapterSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSubscribeClick();
    }
}
