/*
 * Checks that ServiceLauncher.start activates a device that has no id, and that CommonParams then
 * sends that id.
 */
package com.bravedor.reader.util;

import static org.junit.Assert.assertTrue;

import com.bravedor.reader.TestSupport;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J45 device activation at start. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLauncherTest {

	@Test
	public void aDeviceWithoutAnIdIsActivatedAndThenSendsIt() throws Exception {
		TestSupport.app();
		// As on a fresh install: no id stored, none read yet in this process.
		CommonParams.setDeviceId(null);
		Field cached = CommonParams.class.getDeclaredField("deviceId");
		cached.setAccessible(true);
		cached.set(null, null);

		new ServiceLauncher(App.getInstance()).start();
		// Waits until activation has stored an id. How long it waits is up to
		// TestSupport.waitUntil.
		TestSupport.waitUntil(() -> CommonParams.getDeviceId() != null);
		// The text form of CommonParams is expected to include device_id= followed by the id just
		// stored.
		assertTrue(new CommonParams().toString().contains("device_id=" + CommonParams.getDeviceId()));
	}
}
