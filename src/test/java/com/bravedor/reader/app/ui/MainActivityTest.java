package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.widget.PhotoChooserDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The side-menu shell: its shelf order (J19) and its account page (J38). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void theAccountPageTakesAResultBeforeAnyChooserAndItsAvatarOpensTheChooser() {
		TestSupport.app();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.sideMenu.clickItem(6);
		TestSupport.waitFor(200);
		UserFragment page = (UserFragment) main.getSupportFragmentManager().findFragmentByTag("user");
		page.onActivityResult(12, Activity.RESULT_OK, null);

		page.getView().findViewById(R.id.ivavatar).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoChooserDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void booksUpdatedAtTheSameTimeSortEqual() {
		SBook a = new SBook(1L);
		SBook b = new SBook(2L);
		a.setLastUpdateTime(1000L);
		b.setLastUpdateTime(1000L);
		assertEquals(0, new BookComparator(null).compare(a, b));
	}
}
