package com.bravedor.reader.app.ui;

import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.util.Logger;
import com.bravedor.reader.widget.SettingChangeListener;

class ChapterChangeListener implements SettingChangeListener {
    final ReaderActivity activity;

    ChapterChangeListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onTextSizeChanged(int i) {
        // Pages depend on text size, so they are cleared and the chapter is laid out again.
        this.activity.clearPages();
        // With no current chapter, the activity is asked to find one before the change is only
        // logged.
        if (this.activity.currentChapter == null) {
            this.activity.updateCurrentChapter();
        }
        if (this.activity.currentChapter != null) {
            this.activity.showChapter(this.activity.currentChapter);
        } else {
            Logger.error("Error chapter is null =================");
        }
    }

    @Override
    public void onModeChanged(boolean z, int i) {
        // The background follows the theme on every mode change.
        this.activity.contentLayout.setBackgroundColor(this.activity.readerSettings.theme.backgroundColor);
        // Only when z is true does toolbar item 2 get the night icon and label, and the pages are
        // rebuilt.
        if (z) {
            TextView itemView = this.activity.toolBar.getItemView(2);
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_night, 0, 0);
            itemView.setText(R.string.action_night);
            this.activity.pagerAdapter.c();
        }
    }
}
