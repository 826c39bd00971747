/*
 * Dispatches reader toolbar clicks by index. Index 0 goes to the previous chapter, 1 opens the
 * settings dialog, 2 toggles night mode and 3 opens comments. Any other index is ignored.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.widget.OnToolBarItemClickListener;

class MenuItemClickListener implements OnToolBarItemClickListener {
    final ReaderActivity activity;

    MenuItemClickListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onItemClick(TextView button, int index) {
        switch (index) {
            case 0:
                this.activity.previousChapter();
                break;
            case 1:
                this.activity.settingDialog.show();
                break;
            case 2:
                int iconRes;
                // applyNightMode's result picks the label and icon: true gives the night pair,
                // false the day pair. The adapter refresh then rebuilds all pages.
                if (this.activity.applyNightMode()) {
                    button.setText(R.string.action_night);
                    iconRes = R.drawable.ic_reader_night;
                } else {
                    iconRes = R.drawable.ic_reader_day;
                    button.setText(R.string.action_day);
                }
                button.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
                this.activity.pageAdapter.notifyDataSetChanged();
                break;
            case 3:
                // currentChapter is refreshed first. If it is still null, no screen opens;
                // otherwise its title, book id and chapter id go to CommentsActivity.
                this.activity.getCurrentChapter();
                if (this.activity.currentChapter != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_TITLE", this.activity.currentChapter.Title);
                    bundle.putLong("EXTRA_BOOK_ID", this.activity.currentChapter.bid);
                    bundle.putLong("EXTRA_CHAPTER_ID", this.activity.currentChapter.id);
                    this.activity.openActivity(CommentsActivity.class, bundle);
                    break;
                }
                break;
        }
    }
}
