/*
 * Runs the app without a device, starting from the launcher activity. It lets each screen settle
 * for three seconds, prints every visible text and saves a PNG. It then follows the activity that
 * screen started, for at most five screens.
 */
package com.bravedor.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the server stand-in, launches the app from its launcher
 * intent, follows the screens it opens, prints their texts and writes a screenshot of each to
 * target/. Not part of the default test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = TestSupport.app();

		// null when the manifest has no launcher activity, and then the loop does not run.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int screens = 0; intent != null && screens < 5; screens++) {
			// setup drives the activity through create, start and resume and makes it visible, so
			// its views are laid out before drawing.
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			TestSupport.waitFor(3000);
			String name = activity.getClass().getSimpleName();
			System.out.println("== " + name);
			View root = activity.getWindow().getDecorView();
			printTexts(root);
			screenshot(root, new File("target/start-" + name + ".png"));
			// The next activity this screen asked to start, or null, which ends the loop.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void printTexts(View view) {
		// A hidden view is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}

	private static void screenshot(View root, File file) throws Exception {
		// createBitmap throws for a zero width or height, so the root must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screenshot: " + file);
	}
}
