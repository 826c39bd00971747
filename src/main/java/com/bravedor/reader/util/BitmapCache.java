/*
 * Keeps up to 60 bitmaps by key, each held weakly so it may be collected.
 */
package com.bravedor.reader.util;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

/**
 * 图像缓存
 * 
 */
class BitmapCache extends android.support.v4.util.LruCache<String, WeakReference<Bitmap>> {

	public BitmapCache() {
		super(60);
	}
	
}
