/*
 * File helpers that find an app cache directory on external storage, and read or overwrite whole
 * text files in the platform default charset.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件工具类
 * 
 */
public final class FileUtils {

	/**
	 * 获取缓存目录
	 */
	public static File getDiskCacheDir(Context context, String type) {
		// Returns null, with an error logged, when storage is not mounted or the directory cannot
		// be created.
		File cacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			cacheDir = createCacheDir(context, type);
		}
		if (cacheDir == null) {
			Logger.error("Can't define system cache directory! "
					+ "The app should be re-installed.");
		}
		return cacheDir;
	}

	/**
	 * 读取文件
	 */
	public static String readFile(File aFile) throws IOException {
		StringBuilder contents = null;
		// A missing file gives null, while an existing empty file gives an empty string.
		if (aFile.exists()) {
			FileReader input = null;
			try {
				input = new FileReader(aFile);
				contents = new StringBuilder();
				char[] buffer = new char[1024];
				for (int read = -1; (read = input.read(buffer)) != -1;) {
					contents.append(buffer, 0, read);
				}
			} finally {
				if (input != null)
					input.close();
			}
		}
		return contents != null ? contents.toString() : null;
	}

	/**
	 * 获取文件名称
	 */
	public static String getFileName(String path) {
		// Keeps the text after the last separator, so a/b/c.txt gives c.txt with '/' separators;
		// null, empty or separator-free paths come back unchanged.
		if (!AppUtils.isEmpty(path)) {
			int index = path.lastIndexOf(File.separator);
			if (index != -1) {
				path = path.substring(index + 1);
			}
		}
		return path;
	}

	/**
	 * 写入文件
	 * @throws java.io.IOException
	 */
	public static void writeFile(File aFile, String content)
			throws IOException {
		// Writes only to an existing file and replaces its contents; a missing file stays missing,
		// with no error.
		if (aFile.exists()) {
			FileWriter output = null;
			try {
				output = new FileWriter(aFile);
				output.write(content);
			} finally {
				if (output != null)
					output.close();
			}
		}
	}

	private static File createCacheDir(Context context, String type) {
		File cacheDir = new File(new File(
				Environment.getExternalStorageDirectory(), "Android"), "data");
		cacheDir = new File(new File(cacheDir, context.getPackageName()), type);
		if (cacheDir.exists()) {
			return cacheDir;
		}
		if (cacheDir.mkdirs()) {
			try {
				// The .nomedia marker keeps media scanners from indexing the cache, and failing to
				// create it is only logged.
				new File(cacheDir, ".nomedia").createNewFile();
			} catch (IOException e) {
				Logger.warn("Can't create \".nomedia\" file in "
						+ "application external cache directory");
			}
			return cacheDir;
		}
		Logger.error("Unable to create external cache directory");
		return null;
	}

}
