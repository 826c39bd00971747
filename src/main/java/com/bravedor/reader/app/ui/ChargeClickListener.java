/*
 * Sends a tap on the charge button to onLoginClick, which opens either the charge screen or the
 * login screen.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class ChargeClickListener implements View.OnClickListener {
    final ChapterSubscribeFragment fragment;

    ChargeClickListener(ChapterSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onLoginClick();
    }
}
