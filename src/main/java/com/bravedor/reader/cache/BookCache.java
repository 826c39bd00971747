/*
 * Stores book chapter text as files under a cacheDir/bookId/sourceId/chapterId tree, using the
 * FileCache base. saveChapter writes a string there, readChapter reads it back (null when missing
 * or unreadable), and getChapter parses that text as JSON into a BookChapter. One shared instance
 * is handed out by getInstance, which runs the base init with the given context.
 */
package com.bravedor.reader.cache;

import android.content.Context;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.model.BookChapter;

import java.io.File;
import java.io.IOException;

public final class BookCache extends FileCache {

	private static BookCache instance = new BookCache();

	private BookCache() {
	}

	public static BookCache getInstance(Context context) {
		if (instance.context2 == null)
			instance.init(context);

		return instance;
	}

	@Override
	String getCacheName() {
		return "book";
	}

	private Context context2;

	/**
	 * Builds cacheDir/uid/id, creating any missing directories as a side effect, and returns its
	 * absolute path.
	 */
	public String getBookDir(long id) {
		File file = new File(new File(cacheDir, App.getUid2() + ""), id + "");
		file.mkdirs();
		return file.getAbsolutePath();
	}

	public String readChapter(long bookId, long sourceId, long chapterId) {
		File file = getChapterFile(bookId, sourceId, chapterId);
		if (file != null) {
			try {
				return readFile(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public void saveChapter(String value, long bookId, long sourceId, long chapterId) throws IOException {
		File file = new File(new File(cacheDir, bookId + ""), sourceId + "");
		file.mkdirs();
		file = new File(file, "" + chapterId);
		// The file has to exist first, because writeFile returns without writing when it does not.
		file.createNewFile();
		writeFile(file, value);
	}

	public BookChapter getChapter(long bookId, long sourceId, long chapterId) {
		return fromJson(readChapter(bookId, sourceId, chapterId), BookChapter.class);
	}

	public File getChapterFile(long bookId, long sourceId, long chapterId) {
		File file = new File(cacheDir, bookId + "");
		file = new File(file, sourceId + "");
		file = new File(file, chapterId + "");

		return file;
	}
}
