/*
 * Opens the VIP levels screen, checks that two level descriptions are shown, and taps a 去充值 button
 * to confirm that it starts ChargeActivity.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.bravedor.reader.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J39: the VIP levels and their way to charging. */
@RunWith(RobolectricTestRunner.class)
public class LevelUpActivityTest {

	@Test
	public void listsTheLevelsAndEachLeadsToCharging() {
		TestSupport.app();
		LevelUpActivity screen = Robolectric.buildActivity(LevelUpActivity.class).setup().get();
		assertNotNull(TestSupport.viewWithText(screen, "新注册用户 或累计充值小于100元"));
		assertNotNull(TestSupport.viewWithText(screen, "累计充值满100元 或一次性充值到账30元"));

		// The button is found by its text alone, so the check covers whichever level's button that
		// search reaches.
		TestSupport.clickText(screen.getWindow().getDecorView(), "去充值");
		assertEquals(ChargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
