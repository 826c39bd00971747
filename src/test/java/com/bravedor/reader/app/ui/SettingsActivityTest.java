/*
 * Checks the settings list's update and about rows. setUp builds SettingsActivity and keeps its
 * ListView, and rows are clicked by their string-resource titles. The outcome is read from the
 * service or activity the click recorded, or from the latest toast. The about screen is built from
 * the recorded intent so its version line can be read.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.download.UpgradeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private SettingsActivity settings;
	private ListView list;

	@Before
	public void setUp() {
		TestSupport.app();
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		list = settings.getListView();
	}

	@Test
	public void theRowsStartTheUpgradeCheckAndOpenAboutWithTheVersion() {
		TestSupport.clickRow(list, settings.getString(R.string.pref_update));
		// With a network, the update row starts UpgradeService rather than a screen.
		assertEquals(UpgradeService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());

		TestSupport.clickRow(list, settings.getString(R.string.pref_about));
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		// The version line is the version_name_ string followed directly by 1.0.
		assertEquals(about.getString(R.string.version_name_) + "1.0",
				((TextView) about.findViewById(R.id.tvversion)).getText().toString());
	}

	@Test
	public void withoutANetworkTheUpgradeCheckOnlySaysSo() {
		// A null active network makes the app see no connection. The update row must then start no
		// service and show the network_unavailable toast instead.
		shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TestSupport.clickRow(list, settings.getString(R.string.pref_update));
		assertNull(shadowOf(settings).getNextStartedService());
		assertEquals(settings.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
	}
}
