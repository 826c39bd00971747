/*
 * Each test wipes the READERCONFIG preferences, then checks that a setting changed on one
 * ReaderConfig is read back by a new one built on the same context.
 */
package com.bravedor.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J24: the reader settings keep their bounds and survive a new ReaderConfig (a restart). */
@RunWith(RobolectricTestRunner.class)
public class ReaderConfigTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// commit rather than apply, so the wipe is finished before the test constructs its first
		// config.
		context.getSharedPreferences("READERCONFIG", Context.MODE_PRIVATE).edit().clear().commit();
	}

	@Test
	public void fontSizeStepsWithinBoundsAndIsKept() {
		ReaderConfig config = new ReaderConfig(context);
		assertEquals(18, config.fontSize);
		int steps = 0;
		// increaseFontSize returns false once the size is at its top bound. Six steps take it from
		// 18 to 30.
		while (config.increaseFontSize()) {
			steps++;
		}
		assertEquals(6, steps);
		assertEquals(30, new ReaderConfig(context).fontSize);

		// Steps down until the lower bound, 12, is reached.
		while (config.decreaseFontSize()) {
		}
		assertEquals(12, config.fontSize);
		assertEquals(12, new ReaderConfig(context).fontSize);
	}

	@Test
	public void nightModeAndBackgroundAreKept() {
		ReaderConfig config = new ReaderConfig(context);
		// The toggle returns false here, and the restarted config also reads lightMode as false
		// with the night theme.
		assertFalse(config.toggleLightMode());
		ReaderConfig restarted = new ReaderConfig(context);
		assertFalse(restarted.lightMode);
		assertSame(ReaderConfig.nightTheme, restarted.theme);

		// Choosing a background switches to the day theme and its colour is read back.
		restarted.setBackground(ReaderConfig.colorSage);
		assertSame(ReaderConfig.dayTheme, restarted.theme);
		// The shared static day theme's colour is wiped first, so the value seen after the next
		// constructor call can only come from the saved setting.
		ReaderConfig.dayTheme.backgroundColor = 0;
		new ReaderConfig(context);
		assertEquals(ReaderConfig.colorSage, ReaderConfig.dayTheme.backgroundColor);
	}
}
