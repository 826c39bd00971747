/*
 * Stateless static helpers: empty checks, toasts and progress dialogs, server time parsing,
 * default SharedPreferences access, package and storage queries, screen brightness, the soft
 * keyboard and small view effects. Many methods are one-line aliases of another, so changing the
 * main method changes every alias. Nothing is cached; each call fetches system services or
 * preferences anew. The UI helpers must run on the UI thread.
 */
package com.bravedor.reader.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 通用工具类
 * 
 */
public final class AppUtils {

	/**
	 * The server's date format, e.g. "2015-01-31 08:30:00".
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static boolean isEmpty(CharSequence text) {
		// Null counts as empty, so callers need no separate null check; a string of spaces is not
		// empty.
		return text == null || text.length() == 0;
	}

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isEmptyText(CharSequence text) {
		return isEmpty(text);
	}

	public static boolean isEmptyList(Collection<?> list) {
		return isEmpty(list);
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !isEmpty(text);
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the active network is checked. When there is none, getActiveNetworkInfo returns
		// null and the method reports false.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showToast(Context context, CharSequence text) {
		// Every toast uses LENGTH_SHORT; call it from a thread with a Looper, normally the UI
		// thread.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToastRes(Context context, int resId) {
		showToast(context, resId);
	}

	/**
	 * The dialog is returned already showing.
	 */
	public static ProgressDialog showProgressDialog(Context context,
			CharSequence title, String message) {
		return ProgressDialog.show(context, title, message);
	}

	public static ProgressDialog createProgressDialog(Context context,
			CharSequence title, String message) {
		// Despite its name, this alias also shows the dialog, and the caller must dismiss it.
		return showProgressDialog(context, title, message);
	}

	/**
	 * 解析服务器时间，失败或为空时返回0
	 */
	public static long parseTime(String time) {
		if (isEmpty(time)) {
			return 0;
		}
		try {
			// A new formatter is made for each call because SimpleDateFormat is not thread-safe.
			// The text is read in the device's default time zone, so the same string yields
			// different milliseconds in different zones. Parsing is lenient, so month 13 rolls
			// into the next year instead of failing.
			return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(time)
					.getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public static long formatTime(String time) {
		return parseTime(time);
	}

	public static long toTimeMillis(String time) {
		return parseTime(time);
	}

	public static String getCurrentTimeString() {
		// Uses the same pattern and zone, so parseTime(getCurrentTimeString()) returns the current
		// time truncated to whole seconds.
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
	}

	/**
	 * Returns 0 for text that is not a whole number.
	 */
	public static int parseInt(String text) {
		try {
			// trim() lets " 42 " parse as 42. A null text, or an overflow such as "3000000000",
			// throws inside the try and also yields 0.
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static String formatIntegration(Number integration) {
		// Null gives "0"; otherwise String.valueOf is used, so a Long 1500 prints as "1500" and a
		// Double 1.5 as "1.5".
		return integration == null ? "0" : String.valueOf(integration);
	}

	public static long getLong(Context context, String key) {
		// A missing key reads as 0L; a key stored with another type makes getLong throw
		// ClassCastException.
		return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0L);
	}

	public static void putLong(Context context, String key, long value) {
		// commit() writes synchronously, so the value is on disk before the method returns.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * Returns null when the setting was never saved.
	 */
	public static String getSetting(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
	}

	public static void putSetting(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static PackageInfo getPackageInfo(Context context) {
		try {
			// Flag 0 asks for no extra package data; the lookup is for this app's own package.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	/**
	 * 安装apk
	 */
	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a non-Activity context, such as the Application, start the installer. The
		// MIME type routes the file to the system package installer.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public static boolean isExternalStorageAvailable() {
		// Only MEDIA_MOUNTED counts, so a read-only mount returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean hasExternalStorage() {
		return isExternalStorageAvailable();
	}

	public static Point getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	public static int getBrightnessMode(Activity activity) {
		return Settings.System.getInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	public static int getScreenBrightness(Activity activity) {
		// The level runs from 0 to 255, and 255 is the fallback when the setting is absent.
		return Settings.System.getInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 255);
	}

	/**
	 * Writes the system brightness mode and, for manual mode, its level (0 to 255).
	 */
	public static void setBrightness(Activity activity, int mode, int brightness) {
		// Writing system settings requires the WRITE_SETTINGS permission.
		Settings.System.putInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
		// In automatic mode the level is left as it is, and the brightness argument is ignored.
		if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
			Settings.System.putInt(activity.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, brightness);
		}
	}

	/**
	 * 获取焦点并弹出软键盘
	 */
	public static void showKeyboard(View view) {
		// Focus comes first because showSoftInput only opens the keyboard for the focused view;
		// SHOW_IMPLICIT lets the system decline.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void showSoftInput(View view) {
		showKeyboard(view);
	}

	public static void focusAndShowKeyboard(View view) {
		showKeyboard(view);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides by window token, so any view in the same window works; a detached view has a null
		// token and nothing is hidden.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideSoftInput(View view) {
		hideKeyboard(view);
	}

	public static void hideViews(View... views) {
		for (View view : views) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 左右抖动，提示输入有误
	 */
	public static void shakeView(View view) {
		// Moves 10 pixels along x. CycleInterpolator(5) runs five sine cycles in 500 ms, so the
		// view swings both ways five times and ends where it began.
		TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
		shake.setDuration(500);
		shake.setInterpolator(new CycleInterpolator(5));
		view.startAnimation(shake);
	}

	/**
	 * Shows the VIP chapter's pet picture together with its bottom panel.
	 */
	public static void showVipPet(ImageView petView, View bottomView) {
		petView.setVisibility(View.VISIBLE);
		bottomView.setVisibility(View.VISIBLE);
	}
}
