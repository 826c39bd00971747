/*
 * Follows the forgotten-password path from a login screen opened through Navigator. The link
 * starts FindPasswordActivity, the first step's button brings up the code field, and confirming
 * the second step closes the screen. Nothing here waits on a sign-in or a server reply, so idling
 * the looper is the only wait needed.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.util.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J34 forgot password: the login form's link, then two steps and no server call. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

	@Test
	public void theLinkLeadsThroughBothStepsAndCloses() {
		TestSupport.app();
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openLogin(caller);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();
		login.findViewById(R.id.vforgot).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(FindPasswordActivity.class.getName(), intent.getComponent().getClassName());

		FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class, intent).setup().get();
		activity.findViewById(R.id.vnext).performClick();
		// Idling the main looper runs the posted work that shows the second step; without it the
		// code field would not exist yet.
		shadowOf(activity.getMainLooper()).idle();
		assertNotNull(activity.findViewById(R.id.etcode));
		activity.findViewById(R.id.vconfirm).performClick();
		assertTrue(activity.isFinishing());
	}
}
