/*
 * Process-wide singleton that stores text, and objects as JSON, in files under a private app
 * directory. The first getInstance call binds the application context and creates the directory.
 * getObject reads a file with getText and parses it through ChapterFileHelper.fromJson. Every read
 * or parse failure is printed and ends in a null result.
 */
package com.bravedor.reader.cache.disk;

import android.content.Context;

import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.ChapterFileHelper;
import com.bravedor.reader.util.FileUtils;

import java.io.File;
import java.io.IOException;

public final class CacheManager {

	private Context context;
	private File cacheDir;

	private static CacheManager instance = new CacheManager();

	/**
	 * Only the first call's context is used. Later calls ignore their argument because the context
	 * is already set.
	 */
	public static CacheManager getInstance(Context context) {
		if (instance.context == null) {
			instance.initCacheDir(context);
		}
		return instance;
	}

	private CacheManager() {

	}

	private void initCacheDir(Context context) {
		// The application context is kept rather than the caller's, so the singleton does not hold
		// on to an activity.
		this.context = context.getApplicationContext();
		cacheDir = this.context.getDir("CACHE", Context.MODE_PRIVATE);
		cacheDir.mkdirs();
	}

	public File getFile(String fileName) {
		return new File(cacheDir, fileName);
	}

	/**
	 * Returns null when the file is missing, unreadable or empty, or when parsing throws.
	 */
	public <T> T getObject(String fileName, Class<T> clazz) {
		T t = null;
		String json = getText(fileName);
		if (!AppUtils.isEmpty(json)) {
			try {
				t = ChapterFileHelper.fromJson(json, clazz);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;
	}

	/**
	 * I/O failures are printed and swallowed, so callers cannot tell whether the write happened.
	 */
	public void putText(String fileName, String text) {
		File file = new File(cacheDir, fileName);
		try {
			file.createNewFile();
			FileUtils.writeFile(file, text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the file does not exist or cannot be read.
	 */
	public String getText(String name) {
		File file = new File(cacheDir, name);
		if (file.exists()) {
			try {
				return FileUtils.readFile(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
