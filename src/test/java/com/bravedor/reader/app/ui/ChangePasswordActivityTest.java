/*
 * Signs in and opens ChangePasswordActivity before each test. submit() fills the old, new and
 * confirm fields, clears their errors and taps confirm. One test changes "secret1" to "secret2"
 * and then logs in through MemberApi with the new password, comparing uids. The other walks
 * through the form's refusals and checks that none of them sends a request.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J35 change password: the form's checks, member/editPwd, and the new password at the next login. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

	private Application app;
	private User user;
	private ChangePasswordActivity activity;

	@Before
	public void setUp() {
		app = TestSupport.app();
		// The signed-in account's password is used as "secret1" in both tests.
		user = TestSupport.signIn();
		activity = Robolectric.buildActivity(ChangePasswordActivity.class,
				new Intent(app, ChangePasswordActivity.class)).setup().get();
	}

	/** Fills old, new and confirm, taps confirm, and gives back the three fields. */
	private EditText[] submit(String old, String fresh, String confirm) {
		EditText[] fields = {activity.findViewById(R.id.etoldpassword), activity.findViewById(R.id.etpassword),
				activity.findViewById(R.id.etcpassword)};
		String[] texts = {old, fresh, confirm};
		for (int i = 0; i < 3; i++) {
			fields[i].setText(texts[i]);
			// Errors are cleared so that each assertion reflects only the current click.
			fields[i].setError(null);
		}
		activity.findViewById(R.id.vconfirm).performClick();
		// The array holds old, new and confirm in that order, so the index shows which field was
		// refused.
		return fields;
	}

	@Test
	public void theNewPasswordIsTheOneThatLogsIn() {
		submit("secret1", "secret2", "secret2");
		TestSupport.waitUntil(activity::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		UserResponse[] reply = new UserResponse[1];
		MemberApi.getInstance(app).login(user.getAccount(), "secret2",
				new JsonHandler<UserResponse>(app, UserResponse.class) {
					@Override
					public void onSuccess(UserResponse response) {
						reply[0] = response;
					}
				});
		TestSupport.waitUntil(() -> reply[0] != null);
		// A matching uid shows the new password logs in to the same account.
		assertEquals(user.getUid(), reply[0].getData().getUid());
	}

	@Test
	public void theFormRefusesShortSameOrUnconfirmedPasswords() {
		// A five-character old password is refused, while the seven-character one passes.
		assertNotNull(submit("secr1", "secret2", "secret2")[0].getError());
		assertNotNull(submit("secret1", "secr2", "secr2")[1].getError());
		// A new password equal to the old one is flagged on the new field.
		assertNotNull(submit("secret1", "secret1", "secret1")[1].getError());
		// A confirm value that differs is flagged on the confirm field.
		assertNotNull(submit("secret1", "secret2", "secret3")[2].getError());

		// With no toast and the screen still open, no request went out for any of the four tries.
		TestSupport.waitFor(500);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
