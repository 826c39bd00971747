/*
 * Checks where loading a book's chapter list looks first: a list already held in memory, then a
 * file saved through ChapterCache, then ReaderServer. It also checks that a book marked as loading
 * goes to the server first. Every load goes through the helper below, which runs the main looper
 * until the callback has delivered a list.
 */
package com.bravedor.reader.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.bravedor.reader.cache.ChapterCache;
import com.bravedor.reader.model.BookChapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.ReaderServer;

@RunWith(RobolectricTestRunner.class)
public class ChapterManagerTest {

	/** A saved table of contents that the server's differs from: one volume, "saved". */
	private static final String SAVED = "{\"Success\":true,\"data\":[{\"volumeTitle\":\"saved\",\"chapters\":[{\"id\":9001,\"Title\":\"s\"}]}]}";

	private Context context;

	@Before
	public void setUp() {
		// Each load that reaches the network step is answered by this server, so it is started
		// before every test.
		ReaderServer.start();
		// Set before any cache file is saved or read in the tests.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		context = RuntimeEnvironment.getApplication();
	}

	/** Loads a book's chapters and waits until the callback has them (first entry: its volume header). */
	private List<BookChapter> load(long bookId) throws InterruptedException {
		// A one-slot array, because the anonymous callback can only write to a final local; null
		// in the slot means no result has arrived yet.
		final Object[] result = new Object[1];
		ChapterManager.create(context).loadChapters(bookId, new ChapterCallback<List<BookChapter>>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoaded(List<BookChapter> chapters) {
				result[0] = chapters;
			}
		});
		// Polls at most 500 times with 20 ms sleeps, about 10 s. Each round runs the tasks queued
		// on the main looper, so a result posted there reaches onLoaded, then sleeps so background
		// work can go on. The loop ends as soon as the slot is filled.
		for (int i = 0; result[0] == null && i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The timeout also lands here, and the message names the book that never answered.
		assertNotNull("no chapters for book " + bookId, result[0]);
		@SuppressWarnings("unchecked")
		List<BookChapter> chapters = (List<BookChapter>) result[0];
		return chapters;
	}

	@Test
	public void memoryComesFirstThenTheSavedFileThenTheNetwork() throws InterruptedException {
		// Nothing held for book 3: the server's table of contents, flattened with its header.
		List<BookChapter> fromNetwork = load(3);
		assertEquals("全一卷", fromNetwork.get(0).volumeTitle);
		// The count includes the volume header entry, so 4 is the header plus the chapters the
		// server sends for book 3.
		assertEquals(4, fromNetwork.size());
		// Held in memory now: the same list, although the network is there.
		assertSame(fromNetwork, load(3));

		// A saved file is read before the network.
		ChapterCache.getInstance(context).saveContent(4, SAVED);
		// Book 4 has nothing in memory, so the saved file's single volume, titled saved, comes
		// back instead of the server's list.
		assertEquals("saved", load(4).get(0).volumeTitle);
	}

	@Test
	public void aBookMarkedLoadingGoesToTheNetworkFirst() throws InterruptedException {
		ChapterCache.getInstance(context).saveContent(5, SAVED);
		List<BookChapter> saved = load(5);
		assertEquals("saved", saved.get(0).volumeTitle);

		// After the mark, the next load skips both memory and the saved file and goes to the
		// server, whose first volume for book 5 is 第一卷 入门.
		ChapterManager.markLoading(5);
		assertEquals("第一卷 入门", load(5).get(0).volumeTitle);
		// The mark is expected to be cleared once that network load has delivered its list.
		assertFalse(ChapterManager.isLoading(5));
	}
}
