package com.bravedor.reader.util;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.g;
import com.afollestad.materialdialogs.n;
import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.app.ui.SettingsActivity;
import com.bravedor.reader.app.ui.newui.BookDetailActivity1;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.UpgradeService;

/**
 * Static entry points for opening screens, dialogs and the upgrade service from any Context.
 */
public final class Navigator {

	/* 长按监听器 */
	public static View.OnLongClickListener longClickListener = new BookLongClickListener();

	/**
	 * 打开登录
	 */
	public static void openLogin(Context context) {
		// Same as openLoginDefault except that EXTRA_BOOLEAN is true here.
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("EXTRA_BOOLEAN", true);
		context.startActivity(intent);
	}

	/**
	 * 打开书籍详情
	 */
	public static void openBookDetail(Context context, long bookId,
			String title) {
		Intent intent = new Intent(context, BookDetailActivity1.class);
		intent.putExtra("EXTRA_BOOK_ID", bookId);
		intent.putExtra("EXTRA_TITLE", title);
		context.startActivity(intent);
	}

	/**
	 * 打开确认对话框
	 */
	public static void showConfirmDialog(Context context, String title,
			String content, n onClickListener) {
		c_2 dialog = new g(context).a(title).b(content).c("是")
				.d("否").d(R.color.text_color_pink).a(onClickListener).a();
		// The window attributes are changed before show(), so the dialog appears at the bottom
		// with the slide-up animation.
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.windowAnimations = R.style.DialogAnimation_SlideUp;
		dialog.show();
	}

	/**
	 * 启动升级
	 */
	public static void startUpgradeService(Context context,
			boolean ignoreLastVersion) {
		Intent intent = new Intent(context, UpgradeService.class);
		// This reuses the EXTRA_BOOLEAN key, but here UpgradeService reads it as
		// ignoreLastVersion.
		intent.putExtra("EXTRA_BOOLEAN", ignoreLastVersion);
		context.startService(intent);
	}

	/**
	 * 判断余额是否>0
	 */
	public static boolean hasBalance() {
		// Only a balance strictly above zero counts; zero or negative is false.
		return App.getBalance() > 0;
	}

	/**
	 * 打开登录
	 */
	public static void openLoginDefault(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("EXTRA_BOOLEAN", false);
		context.startActivity(intent);
	}
	/**
	 * 显示菜单
	 */
	static void showBookMenu(Context context, SBook book) {
		// Menu entries come from R.array.sbook_item_menu, and selections go to BookMenuCallback.
		c_2 dialog = new g(context).a(book.getBooktitle())
				.a(R.color.material_blue_500)
				.c(R.array.sbook_item_menu).a(new BookMenuCallback()).a();
		dialog.show();
	}

	/**
	 * 打开充值
	 */
	public static void openCharge(Context context) {
		context.startActivity(new Intent(context, ChargeActivity.class));
	}

	/**
	 * 打开设置
	 */
	public static void openSettings(Context context) {
		context.startActivity(new Intent(context, SettingsActivity.class));
	}

}
