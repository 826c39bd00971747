/*
 * Reads a book's saved contents off the main thread and hands them to ChapterManager.
 * doInBackground reads the stored response through the manager's cache and logs the elapsed time.
 * onPostExecute then runs on the main thread and rebuilds the manager's lists when volumes were
 * found.
 */
package com.bravedor.reader.chapter;

import android.os.AsyncTask;

import com.bravedor.reader.model.BookVolume;
import com.bravedor.reader.response.ContentsResponse;
import com.bravedor.reader.util.Logger;

import java.util.List;

/**
 * Load all the volumes and chapters from disk
 *
 */
class LoadVolumesTask extends AsyncTask<Void, Void, List<BookVolume>> {

    private final ChapterCallback callback;
    private final long bookId;
    final ChapterManager owner;

    LoadVolumesTask(ChapterManager owner, long bookId, ChapterCallback callback) {
        this.owner = owner;
        this.bookId = bookId;
        this.callback = callback;
    }

    protected List<BookVolume> readVolumes(Void... params) {
        long start = System.currentTimeMillis();
        ContentsResponse response = owner.cache.getContents(bookId);
        List<BookVolume> volumes;
        if (response == null) {
            volumes = null;
        } else {
            volumes = response.getData();
            Logger.debug("读文件：" + (System.currentTimeMillis() - start));
        }
        return volumes;
    }

    protected void onVolumesLoaded(List<BookVolume> volumes) {
        if (volumes != null) {
            owner.cacheVolumes(volumes);
        }
        // The callback runs even when nothing was read. It then gets whatever owner.chapters
        // already holds, possibly null or an earlier list.
        callback.onLoaded(owner.chapters);
    }

    @Override
    protected List<BookVolume> doInBackground(Void... params) {
        return readVolumes(params);
    }

    @Override
    protected void onPostExecute(List<BookVolume> bookVolumes) {
        onVolumesLoaded(bookVolumes);
    }
}
