package com.bravedor.reader.app.ui;

import android.support.v4.app.Fragment;

import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.Page;

/**
 * Builds pager pages from activity.pageList. Page entries become text pages and BookChapter
 * entries become subscribe pages.
 */
class ReaderPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final ReaderActivity activity;

    public ReaderPagerAdapter(ReaderActivity readerActivity) {
        super(readerActivity.getSupportFragmentManager());
        this.activity = readerActivity;
    }

    @Override
    public int getCount() {
        // The pager has no pages until both chapters and pageList are set.
        return (this.activity.chapters == null || this.activity.pageList == null) ? 0 : this.activity.pageList.size();
    }

    // Reports every item as changed so all pages are rebuilt on refresh
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        Object item = this.activity.pageList.get(position);
        if (item instanceof Page) {
            fragment = PageFragment.newInstance((Page) item);
        } else {
            BookChapter bookChapter = (BookChapter) item;
            Integer errorCode = this.activity.chapterErrorCodes.get(bookChapter.id);
            // -1 is passed when no error code is stored for the chapter.
            fragment = ChapterSubscribeFragment.newInstance(errorCode == null ? -1 : errorCode.intValue(), bookChapter);
        }
        return fragment;
    }
}
