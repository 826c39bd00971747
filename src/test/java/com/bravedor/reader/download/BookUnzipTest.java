/*
 * Builds a book zip by hand, passes it to BookDownloadService.startUnzip and waits on the task's
 * status, then checks where each entry ended up. The vol entry is expected to become the cached
 * chapter list for the task id. A chapter entry should land in the book directory without its .txt
 * ending. The container and mimetype entries, and a name that climbs out of the directory, should
 * be left out. The zip itself should be deleted.
 */
package com.bravedor.reader.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.bravedor.reader.cache.BookCache;
import com.bravedor.reader.cache.ChapterCache;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookUnzipTest {

	private static final String TOC = "{\"Success\":true,\"data\":[{\"volumeTitle\":\"v\",\"chapters\":[{\"id\":7701}]}]}";

	/**
	 * Takes an even count of arguments, a name then its text; each pair becomes one entry written
	 * in UTF-8.
	 */
	private static void writeZip(File zip, String... namesAndTexts) throws Exception {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (int i = 0; i < namesAndTexts.length; i += 2) {
				out.putNextEntry(new ZipEntry(namesAndTexts[i]));
				out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** A downloaded book zip, unpacked the way the download service does it. */
	@Test
	public void theVolEntryBecomesTheTocAndChaptersLandInTheBookDir() throws Exception {
		// Set first, before BookCache works out the book directory below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		BookDownloadService service = Robolectric.setupService(BookDownloadService.class);
		File bookDir = new File(BookCache.getInstance(context).getBookDir(77));
		DownloadObject task = new DownloadObject();
		task.taskId = 77;
		// The zip sits inside the very directory it is unpacked into, so the last assertion checks
		// for its deletion there.
		task.localFile = new File(bookDir, "77.zip");
		// The entries are the vol chapter list, chapter 7701, a META-INF file and a mimetype file
		// that must not be copied, and a name with ../../ that would resolve two levels above the
		// book directory.
		writeZip(task.localFile, "vol.txt", TOC, "7701.txt", "第一章", "META-INF/container.xml", "<x/>",
				"mimetype", "application/zip", "../../escape.txt", "out");

		service.startUnzip(task);
		// Polls at most 250 times with 20 ms sleeps, about 5 s, running the main looper each
		// round. The wait ends as soon as the task reaches success or fail, and a fail is then
		// reported by the next assertion.
		for (int i = 0; task.status != DownloadStatus.success && task.status != DownloadStatus.fail && i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals(DownloadStatus.success, task.status);
		// The vol entry's text is expected to be stored unchanged as book 77's chapter list.
		assertEquals(TOC, ChapterCache.getInstance(context).readContent(77));
		assertEquals("第一章", read(new File(bookDir, "7701")));
		assertFalse(new File(bookDir, "META-INF").exists());
		assertFalse(new File(bookDir, "mimetype").exists());
		// "../../escape" would leave the book dir: skipped.
		assertFalse(new File(bookDir.getParentFile().getParentFile(), "escape").exists());
		assertFalse(task.localFile.exists());
	}
}
