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
    public void onSuccess(List<BookChapter> list) {
        if (!AppUtils.isEmpty((List) list)) {
            this.activity.loadErrorView.hide();
            this.activity.catalog = list;
            this.activity.chapters = this.activity.chapterManager.getChapters();
            // Start from the requested chapter, else the saved reading position, else the first chapter
            if (this.activity.currentChapter == null) {
                if (this.activity.startChapterId > 0) {
                    this.activity.currentChapter = this.activity.chapterManager.findChapter(this.activity.startChapterId);
                } else if (this.activity.bookCase == null || this.activity.bookCase.getCid() == null || this.activity.bookCase.getCid().longValue() <= 0) {
                    this.activity.currentChapter = (BookChapter) this.activity.chapters.get(0);
                } else {
                    this.activity.currentChapter = this.activity.chapterManager.findChapter(this.activity.bookCase.getCid().longValue());
                }
            }
            // The reader and chapter list are set up before the chapter opens. Preloading comes
            // last.
            this.activity.initReader();
            this.activity.initChapterList();
            this.activity.openChapter(this.activity.currentChapter);
            this.activity.preloadChapters();
            return;
        }
        // Progress is dismissed before access$2100 receives null.
        this.activity.dismissProgress();
        ReaderActivity.access$2100(this.activity, null);
    }
}
