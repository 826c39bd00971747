/*
 * Sends the broadcast JPush delivers when a notification is opened, with a book id and title
 * packed in a JSON string, and checks which screen starts. tasks fakes the app's running tasks so
 * the receiver sees the app either in front or closed. When it is closed, the test follows the
 * splash screen and the main screen until the reader starts.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.WelcomeActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

	private Application app;

	@Before
	public void setUp() {
		app = TestSupport.app();
	}

	/** The app's own tasks, as ActivityManager reports them: none, or one showing the given screen. */
	private void tasks(Class<?> top) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// ComponentName needs some class even when no task is reported; Object.class fills it and
		// is then discarded.
		task.topActivity = new ComponentName(app, top == null ? Object.class : top);
		// An empty list means the app has no running task.
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(top == null ? List.of() : List.of(task));
	}

	/** The user opens a notification that JPush delivers with the book in its extras. */
	private Intent open(long bid, String title) {
		// bid is sent as a JSON string, e.g. {"bid":"3",...}. The receiver has to turn it into the
		// long extra checked below.
		Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"bid\":\"" + bid + "\",\"booktitle\":\"" + title + "\"}");
		app.sendBroadcast(intent);
		// Gives the receiver time to handle the broadcast before the started activity is read.
		TestSupport.waitFor(100);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(bid, started.getLongExtra("EXTRA_BOOK_ID", 0));
		assertEquals(title, started.getStringExtra("EXTRA_TITLE"));
		// Compared for equality, so no flag other than these two may be set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
		return started;
	}

	@Test
	public void withTheAppInFrontThePushedBookOpensInTheReader() {
		tasks(MainActivity2.class);
		assertEquals(ReaderActivity.class.getName(), open(3, "灵山问道").getComponent().getClassName());
	}

	@Test
	public void withTheAppClosedThePushedBookOpensThroughTheSplashAndTheMainScreen() {
		tasks(null);
		Intent splash = open(4, "长安夜行录");
		assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, splash).setup().get();
		// The splash starts the main screen only after a delay, which 2000 ms covers, as in
		// MainActivity2Test.
		TestSupport.waitFor(2000);
		MainActivity2 main = Robolectric.buildActivity(MainActivity2.class,
				shadowOf(welcome).getNextStartedActivity()).setup().get();
		// The main screen passes the book on and starts the reader itself.
		Intent reader = shadowOf(main).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(4L, reader.getLongExtra("EXTRA_BOOK_ID", 0));
	}
}
