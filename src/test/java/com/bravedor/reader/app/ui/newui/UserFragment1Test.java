/*
 * Signs in a data.tsv account, shelves a book and opens the Me tab, then checks the page
 * main.userFragment shows. The tests cover its figures, the screens its rows start, logging out,
 * the refresh after a tab change, a switch of account and the avatar chooser. view and text read
 * from the fragment's current view, so they return null or throw once that view is gone.
 * MediaScanner supplies the media provider that the camera entry calls.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.other.RefreshAccountService;
import com.bravedor.reader.app.ui.AutoDingyueActivity;
import com.bravedor.reader.app.ui.ChangePasswordActivity;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.ChargeRecordActivity;
import com.bravedor.reader.app.ui.LevelUpActivity;
import com.bravedor.reader.app.ui.OrderRecordActivity;
import com.bravedor.reader.app.ui.SettingsActivity;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.User;
import com.bravedor.reader.store.DbManager;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.widget.PhotoChooserDialog;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserFragment1Test {

	private Application app;
	private MainActivity2 main;
	private User user;

	/** data.tsv's author account (VIP level 2, 300 points) adds a book to its shelf and opens the Me tab. */
	@Before
	public void setUp() {
		app = TestSupport.app();
		user = TestSupport.logIn("linyuanzhou", "author01pw");
		BookShelf.getInstance(app).addBook(new SBook(9372001L));
		main = Robolectric.buildActivity(MainActivity2.class).setup().get();
		// Lets the main screen's opening loads settle before the tab is switched.
		TestSupport.waitFor(1000);
		main.tabButton4.performClick();
		TestSupport.waitFor(100);
	}

	private View view(int id) {
		return main.userFragment.getView().findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private String next() {
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theMePageShowsTheAccountAndItsRowsOpenTheirScreens() {
		assertEquals("我", main.titleView.getText().toString());
		assertEquals("林远舟", text(R.id.tvname));
		assertEquals("0", text(R.id.tvvipmoney));
		assertEquals("0 书币", text(R.id.shubitext123));
		assertEquals("300", text(R.id.tvintergration));
		// Its shelf rows, the book added above among them.
		int shelf = DbManager.getInstance(main).getBookShelf(user.getUid()).size();
		assertTrue(shelf > 0);
		assertEquals(String.valueOf(shelf), text(R.id.tvbookcount));
		// getCreatedFromResId tells which drawable the VIP badge came from: level 2 shows vip_2.
		assertEquals(R.drawable.vip_2, shadowOf(((ImageView) view(R.id.ivvip)).getDrawable()).getCreatedFromResId());

		// Two ids lead to ChargeActivity and two to LevelUpActivity. Map.of rejects duplicate
		// keys, and its iteration order is unspecified, which does not matter since each click is
		// checked right away.
		Map<Integer, Class<?>> rows = Map.of(R.id.vcharge, ChargeActivity.class, R.id.chongzhi11, ChargeActivity.class,
				R.id.vchargerecord, ChargeRecordActivity.class, R.id.vlevelup, LevelUpActivity.class,
				R.id.vweixin55662, LevelUpActivity.class, R.id.vbookrecord, OrderRecordActivity.class,
				R.id.vautobuy, AutoDingyueActivity.class, R.id.vchangepassword, ChangePasswordActivity.class);
		for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
			view(row.getKey()).performClick();
			assertEquals(row.getValue().getName(), next());
		}
		// The bar's button and the menu item both lead to settings.
		main.searchButton.performClick();
		assertEquals(SettingActivity1.class.getName(), next());
		shadowOf(main).clickMenuItem(R.id.action_settings);
		assertEquals(SettingsActivity.class.getName(), next());
	}

	@Test
	public void loggingOutTurnsTheMePageBackIntoTheLoginButton() {
		// The exit row asks for confirmation, and 是 accepts it.
		view(R.id.vexitaccount).performClick();
		TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
		TestSupport.waitFor(100);

		assertEquals(0L, App.getUid2());
		assertEquals(View.VISIBLE, main.fourthTabButton.getVisibility());
		// Back to three pages with the login button over the fourth tab, as for a guest.
		assertEquals(3, main.pager.getAdapter().getCount());
		// The pager turned to the last of the three tabs left; the old account's page is gone.
		assertEquals("发现", main.titleView.getText().toString());
		// The fragment's view has been destroyed, so view and text would fail from here on.
		assertNull(main.userFragment.getView());
		assertNull(TestSupport.viewWithText(main, "林远舟"));
		assertTrue(TestSupport.viewWithText(main, "登录") != null);
	}

	@Test
	public void turningToTheMeTabRefreshesTheAccountFromTheServer() {
		// Away from the Me tab, the stored account goes stale; back on it, the page shows it until the refresh.
		main.tabButton1.performClick();
		App.getCurrentUser().setIntegration(0);
		shadowOf(app).clearStartedServices();
		main.tabButton4.performClick();
		TestSupport.waitFor(100);
		assertEquals("0", text(R.id.tvintergration));

		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(RefreshAccountService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records started services, so the test builds RefreshAccountService and
		// runs onStartCommand with startId 1 itself. The page then shows 300 again.
		Robolectric.buildService(RefreshAccountService.class, service).create().startCommand(0, 1);
		TestSupport.waitUntil(() -> "300".equals(text(R.id.tvintergration)));
	}

	@Test
	public void signingInWithAnotherAccountRedrawsTheShownMePage() {
		// Signs in while the page is shown; the page must redraw without a tab change.
		TestSupport.logIn("reader01", "reader01pw");
		TestSupport.waitFor(100);
		assertEquals("书虫小明", text(R.id.tvname));
		assertEquals("0 书币", text(R.id.shubitext123));
		assertEquals("120", text(R.id.tvintergration));
		assertEquals(R.drawable.vip_1, shadowOf(((ImageView) view(R.id.ivvip)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tappingTheAvatarOffersTheGalleryAndTheCamera() {
		view(R.id.ivavatar).performClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(chooser instanceof PhotoChooserDialog && chooser.isShowing());
		// The gallery entry starts ACTION_GET_CONTENT.
		TestSupport.clickText(chooser.getWindow().getDecorView(), "从相册选择");
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivity().getAction());

		// Registered before the camera entry, which asks the media provider for a content uri for
		// its output.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		view(R.id.ivavatar).performClick();
		// chooser is the same dialog the second avatar tap shows again.
		TestSupport.clickText(chooser.getWindow().getDecorView(), "拍照");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
		// Choosing an entry dismisses the chooser.
		assertTrue(!chooser.isShowing());
	}

	@Test
	public void aPhotoPickedBeforeTheMePageWasRecreatedGoesOnToTheCrop() {
		// The recreated page has not opened its chooser dialog when the gallery's answer arrives.
		main.userFragment.onActivityResult(11, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// Even without the dialog, the fragment has to start the CROP action for the picked uri.
		assertEquals("com.android.camera.action.CROP", shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void aProfilePageTheSystemRecreatesAsksAGuestToLogIn() {
		BookShelf.getInstance(app).logout();
		// Recreated by the system: newInstance did not run in this process.
		ProfileFragment.fragmentManager = null;
		ProfileFragment profile = new ProfileFragment();
		// commitNow runs the fragment's lifecycle at once, so loginLayout exists for the assert.
		main.getSupportFragmentManager().beginTransaction().add(profile, null).commitNow();
		assertEquals(View.VISIBLE, profile.loginLayout.getVisibility());
	}

	/**
	 * Starting the camera scans its file:// output into a content uri (targetSdk 22), which a
	 * device's media provider answers; Robolectric has none, so this one does.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Answers every call, whatever method or arguments, with EXTRA_STREAM set to one fixed
			// content uri.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returns true to report the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The other operations return null or 0; the camera path only reaches call.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
