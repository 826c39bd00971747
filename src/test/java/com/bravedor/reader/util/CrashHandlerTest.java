/*
 * Checks that CrashHandler, installed as the default uncaught-exception handler, appends a crash
 * to crash_log.txt in the log cache directory and then passes the crash on to the handler that was
 * installed before it.
 */
package com.bravedor.reader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bravedor.reader.TestSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	/**
	 * Restored after the test, so the lambda installed in the test does not stay behind as the
	 * default handler for later tests.
	 */
	private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	@Test
	public void aCrashIsAppendedToTheLogAndPassedOn() throws Exception {
		Application app = TestSupport.app();
		// App.onCreate installs it.
		assertTrue(before instanceof CrashHandler);
		// Installed again over a handler standing for the system's, as on a device's first start.
		List<Throwable> passedOn = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
		// init runs after the lambda is set, so the lambda is the earlier handler that
		// CrashHandler passes crashes on to.
		CrashHandler.getInstance(app).init();

		// The nanoTime makes the message unique, so finding it in the log shows that this run
		// appended it and not an earlier one.
		Throwable crash = new IllegalStateException("crash " + System.nanoTime());
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

		String log = FileUtils.readFile(new File(FileUtils.getDiskCacheDir(app, "log"), "crash_log.txt"));
		// The entry is expected to carry the app version as well as the exception text.
		assertTrue(log.contains("App Version: 1.0"));
		assertTrue(log.contains(crash.toString()));
		assertEquals(List.of(crash), passedOn);
	}
}
