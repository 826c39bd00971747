/*
 * Handles the reply to a chapter content request for the reader activity. onParsed sends the reply
 * to onChapterContent. That method updates the user's VIP balance and saves every returned chapter
 * that has text to chapterStore. It then uses the first returned chapter to fill contentCache and
 * open the requested chapter. Failures and missing text are recorded through setChapterErrorCode,
 * and onStart and onFinish show and hide the activity's loading view.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.db.User;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.ChapterContent;
import com.bravedor.reader.response.ChapterContentResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.ChapterFileHelper;
import com.bravedor.reader.util.Logger;
import com.bravedor.reader.util.TextCodec;

import java.io.IOException;

import org.apache.http.Header;

class ChapterContentHandler extends JsonHandler {
    final ReaderActivity activity;
    private final BookChapter chapter;
    /**
     * Key for contentCache and chapterErrorCodes; it is passed in separately from chapter.
     */
    private final long chapterId;

    ChapterContentHandler(ReaderActivity readerActivity, Context context, Class<ChapterContentResponse> cls, BookChapter chapter, long chapterId) {
        super(context, cls);
        this.activity = readerActivity;
        this.chapter = chapter;
        this.chapterId = chapterId;
    }

    public void onChapterContent(int statusCode, Header[] headers, String responseString, ChapterContentResponse chapterContentResponse) {
        super.onParsed(statusCode, headers, responseString, chapterContentResponse);
        // A null reply or a false result is recorded with error code 0, and nothing else runs.
        if (chapterContentResponse == null || !chapterContentResponse.getResult()) {
            this.activity.setChapterErrorCode(this.chapter, 0);
            return;
        }
        ChapterContent chapterContent = chapterContentResponse.getData();
        if (chapterContent != null) {
            User user = App.getCurrentUser();
            // The balance changes only for a uid above zero and only when the reply's vipMoney
            // differs. getVipMoney() is unboxed here, so it must not be null.
            if (user.getUid() > 0L && chapterContent.vipMoney != user.getVipMoney().longValue()) {
                user.setVipMoney(chapterContent.vipMoney);
            }
            if (!AppUtils.isEmpty(chapterContent.chapter)) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Each returned chapter with non-empty Contents is serialized and saved under
                    // the activity's uid, the book id and that chapter's own id. The try wraps the
                    // whole loop, so an IOException stops the remaining saves, but the code below
                    // still runs.
                    for (BookChapter bookChapter : chapterContent.chapter) {
                        if (!AppUtils.isEmptyText(bookChapter.Contents)) {
                            this.activity.chapterStore.saveChapter(ChapterFileHelper.serialize(bookChapter), this.activity.getUid(), this.activity.bookId, bookChapter.id);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logger.debug("save time: " + (System.currentTimeMillis() - currentTimeMillis));
                // Only the first returned chapter is displayed. Its chapterMoney is copied onto
                // the requested chapter only when that chapter is VIP.
                BookChapter bookChapter2 = chapterContent.chapter.get(0);
                if (this.chapter.isVip) {
                    this.chapter.chapterMoney = bookChapter2.chapterMoney;
                }
                String contents = bookChapter2.Contents;
                // Empty text sets code 2000 when getUid() is zero or below, and 5000 otherwise.
                if (AppUtils.isEmptyText(contents)) {
                    if (this.activity.getUid() <= 0) {
                        this.activity.setChapterErrorCode(this.chapter, 2000);
                    } else {
                        this.activity.setChapterErrorCode(this.chapter, 5000);
                    }
                } else if (this.chapter.isVip) {
                    // VIP content is encoded with the chapter's key
                    String decodedText = TextCodec.decodeXorBase64(bookChapter2.vipKey, contents);
                    // A null decode result leaves the error code, the cache and the open page as
                    // they were.
                    if (decodedText != null) {
                        // ReaderPagerAdapter reads chapterErrorCodes for subscribe pages, so the
                        // stale code is dropped before the text is cached and the chapter opens.
                        this.activity.chapterErrorCodes.remove(this.chapterId);
                        this.activity.contentCache.put(Long.valueOf(this.chapterId), decodedText);
                        this.activity.openChapter(this.chapter);
                    }
                } else {
                    this.activity.chapterErrorCodes.remove(this.chapterId);
                    this.activity.contentCache.put(Long.valueOf(this.chapterId), contents);
                    this.activity.openChapter(this.chapter);
                }
            }
        }
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String responseString, Response response) {
        onChapterContent(statusCode, headers, responseString, (ChapterContentResponse) response);
    }

    @Override
    public void onFailureBytes(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
        super.onFailureBytes(statusCode, headers, responseBytes, error);
        // The HTTP status code itself becomes the chapter's error code.
        this.activity.setChapterErrorCode(this.chapter, statusCode);
    }

    public void checkMessage(ChapterContentResponse chapterContentResponse) {
        Message message = chapterContentResponse.getMessage();
        if (message != null) {
            int i = message.Code;
        }
    }

    @Override
    public void onError(Response response) {
        checkMessage((ChapterContentResponse) response);
    }

    @Override
    public void onStart() {
        // Unlike the other callbacks here, onStart and onFinish do not call the JsonHandler
        // versions.
        this.activity.showLoading();
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }
}
