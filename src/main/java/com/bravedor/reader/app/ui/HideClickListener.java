/*
 * Hides the reader's empty view and calls loadChapterList again when the attached view is clicked.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class HideClickListener implements View.OnClickListener {
    final ReaderActivity activity;

    HideClickListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.emptyView.hide();
        this.activity.loadChapterList();
    }
}
