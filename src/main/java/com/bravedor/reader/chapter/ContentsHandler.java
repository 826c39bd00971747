/*
 * Receives the network response holding a book's contents on behalf of ChapterManager. On a
 * successful result with non-null data, it stamps the book id on each volume and has the manager
 * rebuild its lists. It then saves the raw response to disk in the background, reports the
 * chapters and clears the book's loading flag. If the manager still holds no chapters at finish,
 * it falls back to the saved file when one exists.
 */
package com.bravedor.reader.chapter;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.BookVolume;
import com.bravedor.reader.response.ContentsResponse;
import com.bravedor.reader.util.AppUtils;

import java.io.File;
import java.util.List;

import org.apache.http.Header;

class ContentsHandler extends JsonHandler<ContentsResponse> {

    private final ChapterCallback callback;
    private final long bookId;

    final ChapterManager owner;

    ContentsHandler(ChapterManager owner, Context context, Class responseClass, long bookId, ChapterCallback callback) {
        super(context, responseClass);
        this.owner = owner;
        this.bookId = bookId;
        this.callback = callback;
    }

    @Override
    public void onParsed(int httpStatus, Header[] headers, String content, ContentsResponse response) {
        super.onParsed(httpStatus, headers, content, response);
        if (response != null && response.getResult()) {
            List<BookVolume> volumes = response.getData();
            if (volumes != null) {
                for (BookVolume volume : volumes) {
                    volume.bid = bookId;
                }
                owner.cacheVolumes(volumes);
                // Saves the raw response text, not the parsed volumes.
                owner.saveToFile(content);

                callback.onLoaded(owner.chapters);
                ChapterManager.clearLoading(owner.bookId);
            }
        }
    }

    @Override
    public void onFinish() {
        // Falls back to the saved file only when the manager holds no chapters yet, that is when
        // the request failed or brought no usable data.
        if (AppUtils.isEmpty(owner.chapters)) {
            File contentFile = owner.cache.getFile(bookId + "");
            boolean cached = contentFile != null && contentFile.exists();
            // Without a saved file, nothing is reported from here.
            if (cached) {
                owner.loadVolumes(bookId, callback);
            }
        }
    }

}
