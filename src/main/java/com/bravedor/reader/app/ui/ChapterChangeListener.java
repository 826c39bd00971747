/*
 * Reacts to reader setting changes. A text size change resets pagination and reopens the current
 * chapter. A theme change repaints the root background and, when wasNightTheme is true, resets
 * toolbar item 2, which MenuItemClickListener uses as the night toggle.
 */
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
    public void onTextSizeChanged(int textSize) {
        this.activity.resetPagination();
        // When currentChapter is null, getCurrentChapter is called to set it; if it is still null,
        // the chapter is not reopened and an error is logged.
        if (this.activity.currentChapter == null) {
            this.activity.getCurrentChapter();
        }
        if (this.activity.currentChapter != null) {
            this.activity.openChapter(this.activity.currentChapter);
        } else {
            Logger.error("Error chapter is null =================");
        }
    }

    @Override
    public void onModeChanged(boolean wasNightTheme, int backgroundColor) {
        // The color is read from readerConfig.theme; the backgroundColor argument is not used.
        this.activity.rootContent.setBackgroundColor(this.activity.readerConfig.theme.backgroundColor);
        // Only when wasNightTheme is true does toolbar item 2 get the night icon and label, and the
        // pages are rebuilt.
        if (wasNightTheme) {
            TextView itemView = this.activity.settingToolBar.getBarItem(2);
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_night, 0, 0);
            itemView.setText(R.string.action_night);
            this.activity.pageAdapter.notifyDataSetChanged();
        }
    }
}
