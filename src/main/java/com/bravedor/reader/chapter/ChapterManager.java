/*
 * Loads a book's table of contents and keeps it in three forms: a flat list with a header entry
 * before each volume, the same list with each volume's chapters reversed, and an index of real
 * chapters by id. loadChapters picks the source. A book flagged with markLoading goes to the
 * network; otherwise it tries the shared memory caches, then a network fetch when no saved file
 * exists, then the saved file. Network results arrive in ContentsHandler and file results in
 * LoadVolumesTask. Both call cacheVolumes, which needs bookId set first because the caches are
 * keyed by it.
 */
package com.bravedor.reader.chapter;

import android.content.Context;

import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.BookVolume;
import com.bravedor.reader.response.ContentsResponse;
import com.bravedor.reader.util.AppUtils;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Process all the chapter flow in this class.
 *
 */
public class ChapterManager {

    /**
     * cache the chapters in memory
     */
    private static ChapterCache volumeCache = new ChapterCache();
    /**
     * Both caches are static, so every manager shares them. Entries are weak references, so a list
     * can be collected once no manager holds it, and lookups then return null.
     */
    private static ChapterCache reversedCache = new ChapterCache();
    /**
     * Per-book flag set by markLoading and removed by clearLoading after a successful network
     * parse. While it is set and the network is up, loadChapters skips every cache.
     */
    private static android.support.v4.util.LongSparseArray<Boolean> loadingFlags = new android.support.v4.util.LongSparseArray<Boolean>();

    /**
     * Flat list including section headers; ContentsHandler and LoadVolumesTask read it directly
     * when reporting results.
     */
    List<BookChapter> chapters;
    private List<BookChapter> reversedChapters;
    /**
     * chapterList and chapterById hold only real chapters and are rebuilt from chapters by
     * buildChapterIndex.
     */
    private List<BookChapter> chapterList;
    long bookId;
    private android.support.v4.util.LongSparseArray<BookChapter> chapterById;

    /**
     * Kept so that a new fetch can cancel the previous one.
     */
    private RequestHandle request;
    com.bravedor.reader.cache.ChapterCache cache;
    private Context context;
    private JsonHandler<ContentsResponse> contentsHandler;

    private ChapterManager() {
    }

    private ChapterManager(Context context) {
        this.context = context.getApplicationContext();
        cache = com.bravedor.reader.cache.ChapterCache.getInstance(this.context);
    }

    public static ChapterManager create(Context context) {
        return new ChapterManager(context);
    }

    void saveToFile(String result) {
        new SaveChapterTask(this, result).execute();
    }

    /**
     * Example: volumes A [a1, a2], B [] and C [c1] give chapters [hA, a1, a2, hC, c1] and
     * reversedChapters [hA, a2, a1, hC, c1]. An empty or null volume gets no header.
     */
    void cacheVolumes(List<BookVolume> list) {
        chapters = new ArrayList<>();
        reversedChapters = new ArrayList<>();
        for (int i = 0, n = list.size(); i < n; i++) {
            BookVolume volume = list.get(i);
            final List<BookChapter> volumeChapters = volume.chapters;
            if (!AppUtils.isEmpty(volumeChapters)) {
                // The same header object goes into both lists.
                BookChapter header = new BookChapter();
                header.isSection = true;
                header.volumeTitle = volume.volumeTitle;
                chapters.add(header);
                chapters.addAll(volume.chapters);

                reversedChapters.add(header);
                List<BookChapter> reversed = new ArrayList<>(volumeChapters);
                Collections.reverse(reversed);
                reversedChapters.addAll(reversed);
            }
        }
        // Keyed by this.bookId, so the caller must set it before this call.
        volumeCache.put(bookId, new WeakReference<List<BookChapter>>(chapters));
        reversedCache.put(bookId, new WeakReference<List<BookChapter>>(reversedChapters));
        buildChapterIndex();
    }

    /**
     * Stamps the book id on every entry, headers included, and leaves headers out of the index. A
     * repeated chapter id keeps only the last one in chapterById but appears twice in chapterList.
     */
    private void buildChapterIndex() {
        chapterList = new ArrayList<>();
        chapterById = new android.support.v4.util.LongSparseArray<>();
        for (BookChapter chapter : this.chapters) {
            chapter.bid = bookId;
            if (!chapter.isSection) {
                chapterById.put(chapter.id, chapter);
                chapterList.add(chapter);
            }
        }
    }

    final void loadVolumes(long bookId, ChapterCallback<List<BookChapter>> callback) {
        new LoadVolumesTask(this, bookId, callback).execute();
    }

    public static boolean isLoading(long bookId) {
        Boolean flag = loadingFlags.get(bookId);
        return flag != null ? flag : false;
    }

    public static void markLoading(long bookId) {
        loadingFlags.put(bookId, true);
    }

    private void fetchContents(long bookId, ChapterCallback<List<BookChapter>> callback) {
        if (AppUtils.isNetworkAvailable(context)) {
            // Cancelling first leaves at most one request running per manager. With no network
            // nothing is sent, and the callback is not called here.
            HttpUtils.cancel(request);
            contentsHandler = new ContentsHandler(this, context, ContentsResponse.class, bookId, callback);
            request = BookApi.getInstance(context).getChapters(bookId, contentsHandler);
        }
    }

    /**
     * Returns null when there is no entry or its list has been collected.
     */
    private List<BookChapter> getCachedChapters(long bookId) {
        WeakReference<List<BookChapter>> ref = volumeCache.get(bookId);
        return ref == null || ref.get() == null ? null : ref.get();
    }

    private List<BookChapter> getCachedReversed(long bookId) {
        WeakReference<List<BookChapter>> ref = reversedCache.get(bookId);
        return ref == null || ref.get() == null ? null : ref.get();
    }

    static void clearLoading(long bookId) {
        loadingFlags.remove(bookId);
    }

    /**
     * Null before any chapters are loaded, and for an unknown id or a header.
     */
    public BookChapter getChapter(long cid) {
        return chapterById != null ? chapterById.get(cid) : null;
    }

    public List<BookChapter> getChapters() {
        return chapterList;
    }

    /**
     * Loads the chapters from the network, the memory cache or the saved file
     * and reports them to the callback.
     */
    public void loadChapters(long bookId, ChapterCallback<List<BookChapter>> callback) {
        callback.onStart();
        // A non-positive id ends at once with null, after onStart has already run.
        if (bookId <= 0) {
            callback.onLoaded(null);
            return;
        }
        this.bookId = bookId;
        // A flagged book goes to the network even when a cached copy exists.
        if (AppUtils.isNetworkAvailable(context) && isLoading(this.bookId)) {
            fetchContents(this.bookId, callback);
        } else {
            // load from memory cache
            this.chapters = getCachedChapters(bookId);
            if (chapters != null) {
                reversedChapters = getCachedReversed(bookId);
                // Rebuilds this manager's own index, since another manager may have built the
                // cached list.
                buildChapterIndex();
                callback.onLoaded(chapters);
            } else {
                // The file is named by the decimal book id.
                final File contentFile = cache.getFile(bookId + "");
                final boolean cached = contentFile != null && contentFile.exists();
                // With the network up and no saved file, it fetches. When a saved file exists it
                // is used even if the network is available.
                if (AppUtils.isNetworkAvailable(context) && !cached) {
                    fetchContents(this.bookId, callback);
                } else
                    // load from saved file
                    if (cached) {
                        loadVolumes(this.bookId, callback);
                    } else {
                        // Neither network nor saved file is available.
                        callback.onLoaded(null);
                    }
            }
        }
    }
}
