package com.bravedor.reader.app.ui;

import com.bravedor.reader.chapter.ChapterCallback;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.util.AppUtils;

import java.util.List;

/**
 * Receives the chapter list and starts reading. A null or empty list goes to the error path
 * instead.
 */
class ChapterListCallback implements ChapterCallback<List<BookChapter>> {
    final ReaderActivity activity;

    ChapterListCallback(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }

    @Override
    public void onLoaded(List<BookChapter> list) {
        if (!AppUtils.isEmpty(list)) {
            this.activity.emptyView.hide();
            // list holds the volume headers for the table of contents; chapterList holds only the
            // chapters, which become the pages.
            this.activity.chapters = list;
            this.activity.chapterList = this.activity.chapterRepository.getChapters();
            // Start from the requested chapter, else the saved reading position, else the first chapter
            if (this.activity.currentChapter == null) {
                if (this.activity.chapterId > 0) {
                    this.activity.currentChapter = this.activity.chapterRepository.getChapter(this.activity.chapterId);
                } else if (this.activity.bookCase == null || this.activity.bookCase.getCid() == null || this.activity.bookCase.getCid().longValue() <= 0) {
                    this.activity.currentChapter = this.activity.chapterList.get(0);
                } else {
                    this.activity.currentChapter = this.activity.chapterRepository.getChapter(this.activity.bookCase.getCid().longValue());
                }
            }
            // The pages and the chapter list are set up before the chapter opens. Moving the
            // chapter list to the current chapter comes last.
            this.activity.rebuildPageList();
            this.activity.refreshAdapter();
            this.activity.initSideMenu();
            this.activity.openChapter(this.activity.currentChapter);
            this.activity.onPagesChanged();
            return;
        }
        // Loading is hidden before the empty state shows the network message.
        this.activity.hideLoading();
        this.activity.checkChapterEmpty(null);
    }
}
