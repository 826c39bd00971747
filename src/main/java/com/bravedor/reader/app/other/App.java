/*
 * Application subclass that sets up shared libraries in onCreate and holds process-wide statics:
 * the running instance, screen density, the reader config and the book shelf that stores the
 * current user. updateUser stores a new user and then sends a local account broadcast that says
 * whether the account changed.
 */
package com.bravedor.reader.app.other;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.bravedor.reader.db.User;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.CrashHandler;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.util.ServiceLauncher;
import com.bravedor.reader.view.ReaderConfig;
import com.bravedor.reader.wxapi.WXEntryActivity;

public class App extends Application {

	public static App instance;

	public static float density;

	public static ReaderConfig uiManager;

	private static BookShelf userManager;

	public static App getInstance() {
		return instance;
	}

	/**
	 * For a non-null user, the uid is compared with the stored user's uid before the new user is
	 * stored, so changed is true only when the account differs. For example, stored uid 5 and new
	 * uid 5 give false. A null user stores nothing but still broadcasts with changed set to true.
	 */
	public static void updateUser(User user) {
		if (user != null) {
			long uid = user.getUid();
			boolean changed = getUid2() != uid;
			userManager.setUser(user);
			AccountReceiver.sendAccountBroadcast(instance, changed);
		} else {
			AccountReceiver.sendAccountBroadcast(instance, true);
		}
	}

	public static User getCurrentUser() {
		return userManager.getUser();
	}

	public static long getUid2() {
		return getCurrentUser().getUid();
	}

	private void initServices() {
		new ServiceLauncher(this).start();
	}

	/**
	 * 初始化运行库
	 */
	private void initLibraries() {
		CrashHandler.getInstance(this).init();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// All steps share one try block, so an exception in any step skips every later step and
		// leaves those statics unset.
		try {
			// The instance is set first so that the later steps and the static helpers can reach
			// it.
			instance = this;
			
			WXEntryActivity.registerApp(this);

			org.xutils.x.Ext.init(this);
			initLibraries();

			density = getResources().getDisplayMetrics().density;
			uiManager = new ReaderConfig(this);
			userManager = BookShelf.getInstance(this);

			ImageLoader.init(this);

			initServices();
			
			JPushInterface.setDebugMode(false);
			JPushInterface.init(this);
		
		} catch (Exception e) {
		}
		
	}
}
