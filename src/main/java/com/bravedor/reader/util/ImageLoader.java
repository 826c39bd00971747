/*
 * Sets up the universal-image-loader singleton once, then routes every display call through it
 * with one of two option sets: the default, or the same options drawn as a circle. The display,
 * show and load methods all end in display(url, view, options), so a change there reaches every
 * caller.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.widget.ImageView;

import com.bravedor.reader.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 图片加载，封装universal-image-loader。init must run first (App.onCreate).
 */
public final class ImageLoader {

	/**
	 * Memory and disk cached, with the empty_photo placeholder while loading and on failure.
	 */
	private static DisplayImageOptions options;
	/**
	 * Copies every setting of options and adds only the circle displayer, so placeholders and
	 * caching match; it stays null until init runs.
	 */
	private static DisplayImageOptions roundOptions;

	public static void init(Context context) {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisk(true).build();
		roundOptions = new DisplayImageOptions.Builder().cloneFrom(options)
				.displayer(new CircleBitmapDisplayer()).build();
		// The library's own default options are set to the same options, so its other loading
		// calls use them too.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
				new ImageLoaderConfiguration.Builder(context)
						.defaultDisplayImageOptions(options).build());
	}

	public static void display(String url, ImageView view) {
		display(url, view, options);
	}

	public static void display(String url, ImageView view, DisplayImageOptions displayOptions) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, displayOptions);
	}

	public static void displayImage(String url, ImageView view) {
		display(url, view);
	}

	public static void loadImage(String url, ImageView view) {
		display(url, view);
	}

	public static void showImage(String url, ImageView view) {
		display(url, view);
	}

	/**
	 * 圆形头像
	 */
	public static void displayRound(String url, ImageView view) {
		display(url, view, roundOptions);
	}

	public static void displayRoundImage(String url, ImageView view) {
		displayRound(url, view);
	}
}
