/*
 * Opens a fresh MainActivity2 and returns the intent one tap starts, so other tests can begin
 * where the user does. Every call builds its own activity, and nothing is shared between calls.
 */
package com.bravedor.reader.app.ui.newui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravedor.reader.TestSupport;

import org.robolectric.Robolectric;

/** The main screen as the user finds it: the intents its bar buttons and Discover tiles start. */
public final class MainScreen {

	private MainScreen() {
	}

	private static MainActivity2 open() {
		TestSupport.app();
		return Robolectric.buildActivity(MainActivity2.class).setup().get();
	}

	/** Taps a view of the action bar (R.id.tvlibrary, R.id.ivsearch). */
	public static Intent tapBar(int id) {
		MainActivity2 main = open();
		main.getSupportActionBar().getCustomView().findViewById(id).performClick();
		// Null if the tap started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	/** Opens the Discover tab and taps one of its tiles (R.id.layout1 to layout3). */
	public static Intent tapDiscoverTile(int id) {
		MainActivity2 main = open();
		// Discover is page index 2. The wait lets its fragment create its view before
		// findViewById.
		main.tabButton3.performClick();
		TestSupport.waitFor(100);
		main.fragments.get(2).getView().findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}
}
