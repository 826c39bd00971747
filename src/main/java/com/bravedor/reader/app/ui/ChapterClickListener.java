package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.view.OnItemClickListener;

class ChapterClickListener implements OnItemClickListener {
    final ReaderActivity activity;

    ChapterClickListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    /**
     * The clicked view's tag must hold a BookChapter. It is opened first, then the sliding menu
     * closes.
     */
    @Override
    public void onItemClick(View view) {
        this.activity.switchChapter((BookChapter) view.getTag());
        this.activity.slidingMenuHelper.showContent();
    }
}
