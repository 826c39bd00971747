package com.bravedor.reader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Environment;
import android.os.Looper;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.db.User;
import com.bravedor.reader.download.BookDownloadService;
import com.bravedor.reader.response.UserResponse;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.ReaderServer;

/** What the job tests share: the server stand-in, the download service binding, waiting, signing in. */
public final class TestSupport {

	private TestSupport() {
	}

	/**
	 * Starts the server stand-in, mounts external storage and, since Robolectric starts no
	 * services itself, hands bindService the download service's binder.
	 */
	public static Application app() {
		ReaderServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BookDownloadService.class),
				Robolectric.buildService(BookDownloadService.class).create().get().onBind(null));
		return app;
	}

	/** Runs the main looper for the given time, so that delayed work runs and the server's replies arrive. */
	public static void waitFor(long millis) {
		for (long waited = 0; waited < millis; waited += 50) {
			step();
		}
	}

	/** Runs the main looper until done holds; fails after ten seconds. */
	public static void waitUntil(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			step();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static void step() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Registers a new account and signs it in as the login screen does: the reply's token is kept, the user stored. */
	public static User signIn() {
		Application app = app();
		String account = "t" + System.nanoTime() % 1000000000L;
		final User[] user = new User[1];
		MemberApi.getInstance(app).register(account, "secret1", "secret1",
				new JsonHandler<UserResponse>(app, UserResponse.class) {
					@Override
					public void onSuccess(UserResponse response) {
						user[0] = response.getData();
						App.updateUser(user[0]);
					}
				});
		waitUntil(() -> user[0] != null);
		return user[0];
	}
}
