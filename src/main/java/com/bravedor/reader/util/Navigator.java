/*
 * Static entry points that start this app's screens and services and show its dialogs, each one
 * building an Intent or a MaterialDialog from the given context.
 */
package com.bravedor.reader.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.app.ui.SettingsActivity;
import com.bravedor.reader.app.ui.newui.BookDetailActivity1;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.UpgradeService;

public final class Navigator {

	/* 长按监听器 */
	public static View.OnLongClickListener longClickListener = new BookLongClickListener();

	/**
	 * 打开登录
	 */
	public static void openLogin(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		// This is true here and false in openLoginDefault; startUpgradeService uses the same key
		// to carry ignoreLastVersion.
		intent.putExtra("EXTRA_BOOLEAN", true);
		// A service's reply (RefreshAccountService) opens it outside any screen's task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 打开书籍详情
	 */
	public static void openBookDetail(Context context, long bookId,
			String title) {
		// Adds no new-task flag, so like openLoginDefault it depends on an Activity context.
		Intent intent = new Intent(context, BookDetailActivity1.class);
		intent.putExtra("EXTRA_BOOK_ID", bookId);
		intent.putExtra("EXTRA_TITLE", title);
		context.startActivity(intent);
	}

	/**
	 * 打开确认对话框
	 */
	public static void showConfirmDialog(Context context, String title,
			String content, MaterialDialog.SimpleCallback onClickListener) {
		MaterialDialog dialog = new MaterialDialog.Builder(context).title(title).content(content).positiveText("是")
				.negativeText("否").positiveColorRes(R.color.text_color_pink).callback(onClickListener).build();
		// The attributes are changed in place before show(), so the dialog opens at the bottom
		// with the slide-up animation.
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.gravity = Gravity.BOTTOM;
		attributes.windowAnimations = R.style.DialogAnimation_SlideUp;
		dialog.show();
	}

	/**
	 * 启动升级
	 */
	public static void startUpgradeService(Context context,
			boolean ignoreLastVersion) {
		// Each call sends a new start request with the flag as an extra.
		Intent intent = new Intent(context, UpgradeService.class);
		intent.putExtra("EXTRA_BOOLEAN", ignoreLastVersion);
		context.startService(intent);
	}

	/**
	 * 判断是否已登录
	 */
	public static boolean hasBalance() {
		// Signed in means a uid above zero; the guest has uid 0.
		return App.getUid2() > 0;
	}

	/**
	 * 打开登录
	 */
	public static void openLoginDefault(Context context) {
		// Unlike openLogin it never adds FLAG_ACTIVITY_NEW_TASK, so it relies on being given an
		// Activity context.
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("EXTRA_BOOLEAN", false);
		context.startActivity(intent);
	}
	/**
	 * 显示菜单
	 */
	static void showBookMenu(Context context, SBook book) {
		// Package-private, and called by BookLongClickListener with the book from the pressed
		// view; book must be non-null for its title, and each selection goes to a new
		// BookMenuCallback.
		MaterialDialog dialog = new MaterialDialog.Builder(context).title(book.getBooktitle())
				.titleColorRes(R.color.material_blue_500)
				.items(R.array.sbook_item_menu).itemsCallback(new BookMenuCallback()).build();
		dialog.show();
	}

	/**
	 * 打开充值
	 */
	public static void openCharge(Context context) {
		// Plain intents with no extras or flags.
		context.startActivity(new Intent(context, ChargeActivity.class));
	}

	/**
	 * 打开设置
	 */
	public static void openSettings(Context context) {
		context.startActivity(new Intent(context, SettingsActivity.class));
	}

}
