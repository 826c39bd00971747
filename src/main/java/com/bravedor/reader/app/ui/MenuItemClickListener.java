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
    public void onItemClick(TextView textView, int i) {
        // Toolbar positions: 0 is previous chapter, 1 settings, 2 the day/night toggle, 3 comments
        // on the current chapter.
        switch (i) {
            case 0:
                this.activity.previousChapter();
                break;
            case 1:
                this.activity.networkMonitor.show();
                break;
            case 2:
                int i2;
                // A true result gets the night label and icon, false gets the day ones. Either way
                // all pages are rebuilt.
                if (this.activity.applyNightMode()) {
                    textView.setText(R.string.action_night);
                    i2 = R.drawable.ic_reader_night;
                } else {
                    i2 = R.drawable.ic_reader_day;
                    textView.setText(R.string.action_day);
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(0, i2, 0, 0);
                this.activity.pageAdapter.notifyDataSetChanged();
                break;
            case 3:
                // The current chapter is refreshed first. If it stays null, comments do not open.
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
