/*
 * Helpers the Robolectric tests share. app prepares the environment and must run before any
 * request. waitFor, waitUntil and step advance real time and the paused main looper together, so
 * background replies and posted work both run. The view helpers search only shown views, depth
 * first. signIn, logIn and serverShelf send MemberApi requests to ReaderServer and block until the
 * reply arrives.
 */
package com.bravedor.reader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.User;
import com.bravedor.reader.download.BookDownloadService;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.UserResponse;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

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
		// signInBy calls app again, so every sign-in builds a new BookDownloadService and
		// registers its binder in place of the previous one.
		ReaderServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BookDownloadService.class),
				Robolectric.buildService(BookDownloadService.class).create().get().onBind(null));
		return app;
	}

	/** Runs the main looper for the given time, so that delayed work runs and the server's replies arrive. */
	public static void waitFor(long millis) {
		// Rounds up to whole 50 ms steps: waitFor(120) runs 3 steps, 150 ms, and 0 runs none.
		for (long waited = 0; waited < millis; waited += 50) {
			step();
		}
	}

	/** Runs the main looper until done holds; fails after ten seconds. */
	public static void waitUntil(BooleanSupplier done) {
		// 200 steps of 50 ms make the ten seconds; done is checked once more after the last step,
		// so a reply in that step still passes.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			step();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static void step() {
		try {
			// The real sleep gives threads outside the looper, such as network replies, time to
			// finish; idleFor then advances the looper clock by the same 50 ms and runs what
			// became due.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of being swallowed.
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Takes the device off the network or puts it back on (Wi-Fi). */
	public static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as offline; online reports a connected, available Wi-Fi
		// network.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** The first shown TextView of the screen whose text is the given one, or null. */
	public static TextView viewWithText(Activity activity, String text) {
		return viewWithText(activity.getWindow().getDecorView(), text);
	}

	public static TextView viewWithText(View view, String text) {
		// A hidden view hides its subtree too, so children of an invisible or gone parent are
		// never returned.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match exactly; text must not be null, since equals is called on it.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = viewWithText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the shown text as a finger does: its view, or the nearest view around it that takes taps. */
	public static void clickText(View root, String text) {
		View view = viewWithText(root, text);
		assertTrue("nothing shows " + text, view != null);
		// Climbs to the first ancestor with a click listener; if none has one, the search stops at
		// the root view and performClick runs on it anyway.
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Taps the shown row of the list that holds the given text, as a finger does. */
	public static void clickRow(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (viewWithText(row, text) != null) {
				// Only laid-out rows are searched, so the adapter position is the first visible
				// position plus the child index: child 2 under first visible 10 is position 12.
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Asserts that the view is on screen and that no shown view drawn after it lies over any of it. */
	public static void assertSeen(View view) {
		Rect seen = new Rect();
		assertTrue("not on screen", view.isShown() && view.getGlobalVisibleRect(seen));
		// Walks up from the view; at each level the siblings after it count as drawn later, so any
		// shown one overlapping the visible rectangle fails the check.
		for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
			ViewGroup parent = (ViewGroup) child.getParent();
			for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
				View above = parent.getChildAt(i);
				Rect over = new Rect();
				assertFalse("covered by " + above, above.isShown() && above.getGlobalVisibleRect(over)
						&& Rect.intersects(seen, over));
			}
		}
	}

	/** Every shown text under the view, one a line: for texts that a row builds around a value. */
	public static String textOf(View view) {
		StringBuilder text = new StringBuilder();
		// Buttons and edit fields are TextViews too, so their text is included.
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			text.append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup
				&& i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(textOf(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	/** Registers a new account and signs it in as the login screen does: the reply's token is kept, the user stored. */
	public static User signIn() {
		// nanoTime modulo a billion gives up to nine digits, so each call likely makes a new
		// account of at most ten characters.
		String account = "t" + System.nanoTime() % 1000000000L;
		return signInBy((api, handler) -> api.register(account, "secret1", "secret1", handler));
	}

	/** Signs one of data.tsv's accounts in through member/Login, as the login screen does. */
	public static User logIn(String account, String pwd) {
		return signInBy((api, handler) -> api.login(account, pwd, handler));
	}

	private static User signInBy(BiConsumer<MemberApi, JsonHandler<UserResponse>> request) {
		Application app = app();
		// One-element arrays let the callback set a result that the enclosing method reads, since
		// captured locals must be effectively final.
		final User[] user = new User[1];
		request.accept(MemberApi.getInstance(app), new JsonHandler<UserResponse>(app, UserResponse.class) {
			@Override
			public void onSuccess(UserResponse response) {
				user[0] = response.getData();
				App.updateUser(user[0]);
			}
		});
		// Only onSuccess sets user, so a failed request surfaces as the ten-second timeout.
		waitUntil(() -> user[0] != null);
		return user[0];
	}

	/** The ids of the books on the signed-in account's shelf on the server (member/bookCase). */
	public static Set<Long> serverShelf() {
		final Set<Long> ids = new HashSet<>();
		// done is kept apart from ids so that an empty shelf still ends the wait; the set drops
		// duplicate ids.
		final boolean[] done = new boolean[1];
		// Takes the application directly instead of calling app, so signIn or logIn must already
		// have started the server and signed an account in.
		Application app = RuntimeEnvironment.getApplication();
		MemberApi.getInstance(app).getBookCase("", new JsonHandler<BooksResponse>(app, BooksResponse.class) {
			@Override
			public void onSuccess(BooksResponse response) {
				for (SBook book : response.getData()) {
					ids.add(book.getId());
				}
				done[0] = true;
			}
		});
		waitUntil(() -> done[0]);
		return ids;
	}
}
