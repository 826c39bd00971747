/*
 * Records uncaught exceptions in a crash log on external storage, then hands them on. getInstance
 * keeps one shared handler bound to the first context it receives. init must then run to save the
 * previous default handler and install this one, because uncaughtException forwards every error to
 * that saved handler after it appends a dated entry with the app version and stack trace.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误日志
 * 
 */
public class CrashHandler implements UncaughtExceptionHandler {

	private static CrashHandler instance;
	/** 系统默认的UncaughtException处理类 */
	private UncaughtExceptionHandler defaultHandler;
	private Context context;
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static synchronized CrashHandler getInstance(Context context) {
		// Later calls return the existing handler and ignore their context argument.
		if (instance != null) {
			return instance;
		} else {
			instance = new CrashHandler();
			instance.context = context;
			return instance;
		}
	}

	/**
	 * 获取异常堆栈信息
	 */
	private String getStackTrace(Throwable throwable) {
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		printWriter.close();
		return writer.toString();
	}

	/** 写入到文件 */
	private boolean writeToFile(String content) {
		if (!AppUtils.isExternalStorageAvailable())
			return false;
		File file = getLogFile();
		if (file != null) {
			try {
				try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
					// Seeking to the current length makes each write an append, so earlier crash
					// entries stay in the file.
					raf.seek(file.length());
					// getBytes uses the platform default charset.
					raf.write(content.getBytes());
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 获取日志文件
	 */
	private File getLogFile() {
		File file = null;
		if (AppUtils.isExternalStorageAvailable()) {
			File cacheDir = FileUtils.getDiskCacheDir(context, "log");
			file = new File(cacheDir, "crash_log.txt");
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 日志达到1GB时删除重建
			if (file.exists() && file.length() >= 1073741824L) {
				// Deleting and recursing once yields a fresh empty file from createNewFile.
				file.delete();
				file = getLogFile();
			}
		}
		return file;
	}

	/** 获取当前版本 */
	private String getVersionName() {
		// Stays "Unknown" when the package lookup throws.
		String versionName = "Unknown";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = packageInfo.versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/** 初始化 */
	public void init() {
		// Saved before it is replaced, because uncaughtException delegates to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 处理没有捕获到的异常
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable error) {

		String version = "App Version: " + getVersionName();
		String stackTrace = getStackTrace(error);
		String time = "Crash Time: " + dateFormat.format(new Date());
		String errorInfo = new StringBuilder()
				.append("\n\n=============================================================================================================")
				.append("\n").append(time).append("\n").append(version)
				.append("\n")
				.append("ERRORS: \n")
				.append("-------------------------------------------------------------------------------------------------------------")
				.append("\n").append(stackTrace).toString();
		// The write result is ignored, so a logging failure still reaches the default handler.
		writeToFile(errorInfo);

		// Passing the error on keeps the platform's normal crash handling after the entry is
		// written.
		defaultHandler.uncaughtException(thread, error);
	}
}
