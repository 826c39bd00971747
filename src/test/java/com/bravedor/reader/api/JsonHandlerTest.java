/*
 * Checks how JsonHandler turns a raw reply body into callbacks and default behaviour. Each reply()
 * wraps a fresh anonymous handler over the test activity, which records onError codes into calls
 * and then falls through to the default handling. The tests then read the recorded calls, the
 * latest toast and any started activity. The last test instead sends a real request through
 * SdkRequester and waits for its plain-text reply to check the scheme used.
 */
package com.bravedor.reader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bravedor.reader.TestSupport;
import com.bravedor.reader.response.StringResponse;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsonHandlerTest {

	private Activity activity;
	/**
	 * Shared by every reply in one test, so assertions see the whole sequence in order. For
	 * example, a 1008 reply and then an unreadable body leave only "error 1008", because a body
	 * that cannot be parsed never reaches this onError.
	 */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Feeds a reply body to a handler the way the HTTP client hands over a 200 reply. */
	private void reply(String body) {
		new JsonHandler<StringResponse>(activity, StringResponse.class) {
			@Override
			public void onError(StringResponse response) {
				calls.add("error " + response.getMessage().Code);
				// Calling super keeps the default toast and login handling that the assertions
				// rely on.
				super.onError(response);
			}
		}.onSuccess(200, null, body);
	}

	@Test
	public void failureRunsOnErrorAndToastsItsMessage() {
		reply("{\"Success\":false,\"Message\":{\"Code\":1004,\"Content\":\"书籍不存在\"},\"data\":null}");

		assertEquals(List.of("error 1004"), calls);
		assertEquals("书籍不存在", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void codesJustOutside2000To2999DoNotOpenLogin() {
		// 3000 and 1999 sit one past each end of 2000..2999, and neither may start an activity.
		reply("{\"Success\":false,\"Message\":{\"Code\":3000,\"Content\":\"x\"}}");
		reply("{\"Success\":false,\"Message\":{\"Code\":1999,\"Content\":\"x\"}}");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void silentCodesAndUnreadableBodies() {
		// A 1008 reply still goes through onError but shows no toast.
		reply("{\"Success\":false,\"Message\":{\"Code\":1008,\"Content\":\"暂无记录\"}}");
		assertNull(ShadowToast.getTextOfLatestToast());

		// A body that is not JSON makes the default handling toast "解析失败" without calling onError.
		reply("<html>502</html>");
		assertEquals("解析失败", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("error 1008"), calls);
	}

	@Test
	public void callsCarryingTheTokenGoOverTls() {
		TestSupport.app();
		List<Integer> status = new ArrayList<>();
		TextHttpResponseHandler handler = new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int code, Header[] headers, String body) {
				status.add(code);
			}

			@Override
			public void onFailure(int code, Header[] headers, String body, Throwable error) {
				status.add(-1);
			}
		};
		SdkRequester.get("book/search_hot", new CommonParams(), handler);
		// A failure adds -1, so a failed request ends the wait and then fails the equality check
		// instead of hanging.
		TestSupport.waitUntil(() -> !status.isEmpty());
		assertEquals(List.of(200), status);
		assertEquals("https", handler.getRequestURI().getScheme());
	}
}
