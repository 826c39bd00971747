/*
 * Click listener that toggles the reader activity's menu on every click of the view it is attached
 * to.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final ReaderActivity activity;

    ActivityClickListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleMenu();
    }
}
