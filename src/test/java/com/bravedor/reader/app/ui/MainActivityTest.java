/*
 * Checks two behaviours of MainActivity. A gallery result reaching the account page before its
 * chooser was opened still starts the crop, and the avatar then opens PhotoChooserDialog.
 * Separately, BookComparator treats equal update times as equal.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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
	public void aPhotoPickedBeforeTheAccountPageWasRecreatedGoesOnToTheCropAndItsAvatarOpensTheChooser() {
		TestSupport.app();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Side-menu item 6 shows the account page, which is then looked up by its fragment tag
		// user after a short wait.
		main.sideMenu.clickItem(6);
		TestSupport.waitFor(200);
		UserFragment page = (UserFragment) main.getSupportFragmentManager().findFragmentByTag("user");
		// A recreated page has not opened its chooser when the gallery's answer arrives.
		page.onActivityResult(11, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// Request code 11 with an image URI is answered by starting the system crop action.
		assertEquals("com.android.camera.action.CROP", shadowOf(main).getNextStartedActivity().getAction());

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
		// A comparator built with null still rates two books with update time 1000 as 0, so
		// neither sorts ahead of the other.
		assertEquals(0, new BookComparator(null).compare(a, b));
	}
}
