/*
 * Stores chapter content strings in files named by chapter id directly inside the "chapter" disk
 * cache directory. saveContent creates then writes the file, and getContents parses the text as
 * JSON.
 */
package com.bravedor.reader.cache;

import android.content.Context;

import com.bravedor.reader.response.ContentsResponse;

import java.io.File;
import java.io.IOException;

public class ChapterCache extends FileCache {
	private static ChapterCache instance = new ChapterCache();

	public static ChapterCache getInstance(Context c) {
		if (instance.context == null)
			instance.init(c);

		return instance;
	}
	
	@Override
	String getCacheName(){
		return "chapter";
	}

	public String readContent(long chapterId) {
		File file = getFile(chapterId + "");
		if (file != null) {
			try {
				return readFile(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public void saveContent(long chapterId, String content) {
		File file = createFile(chapterId + "");
		// Write errors are logged and swallowed, so callers get no signal that the content was not
		// stored.
		try {
			writeFile(file, content);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ContentsResponse getContents(long chapterId) {
		return fromJson(readContent(chapterId), ContentsResponse.class);
	}
}
