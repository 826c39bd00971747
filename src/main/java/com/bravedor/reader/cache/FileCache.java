/*
 * Base for file-backed caches: each subclass names its directory through getCacheName, resolved by
 * FileUtils.getDiskCacheDir from the application context stored by init. Every file operation
 * first calls ensureCacheDir, which resolves the directory if still unset and creates it, so init
 * must have run before any read or write. Reads return null for missing files, and writes only
 * reach files that already exist.
 */
package com.bravedor.reader.cache;

import android.content.Context;

import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.ChapterFileHelper;
import com.bravedor.reader.util.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public abstract class FileCache {

	abstract String getCacheName();

	Context context;
	
	File cacheDir;

	/**
	 * Returns null both for empty input and for any parse exception, so a missing entry and a
	 * corrupt one look the same to callers.
	 */
	static <T> T fromJson(String json, Class<T> clazz) {
		if (!AppUtils.isEmpty(json)) {
			try {
				return ChapterFileHelper.parseJson(json, clazz);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private boolean ensureCacheDir() {
		if (cacheDir == null) {
			cacheDir = FileUtils.getDiskCacheDir(context, getCacheName());
		}

		// A null directory makes every operation fail softly: reads give null, writes do nothing.
		if (cacheDir == null)
			return false;
		else
			cacheDir.mkdirs();

		return true;
	}

	String readFile(File file) throws IOException {
		if (!ensureCacheDir() || !file.exists())
			return null;
		else{
			return FileUtils.readFile(file);
		}
	}
	
	void init(Context context){
		this.context = context.getApplicationContext();
		this.cacheDir = FileUtils.getDiskCacheDir(this.context, getCacheName());
	}

	File createFile(String fileName) {
		if (!ensureCacheDir())
			return null;
		File file = new File(cacheDir, fileName);
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return file;
	}

	void writeFile(File file, String text) throws IOException{
		// If createFile returned null, ensureCacheDir is already false here, so the short-circuit
		// stops before file.exists() is called.
		if (!ensureCacheDir() || !file.exists())
			return;

		FileWriter writer = null;
		try{
    		writer = new FileWriter(file);
    		writer.write(text);
		}finally{
    		if(writer != null)
    			writer.close();
		}
	}
	
	public File getCacheDir(){
		if (!ensureCacheDir())
			return null;
		else
			return cacheDir;
	}

	public File getFile(String fileName) {
		if (!ensureCacheDir())
			return null;
		return new File(cacheDir, fileName);
	}
}
