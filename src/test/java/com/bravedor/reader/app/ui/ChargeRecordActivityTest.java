/*
 * Signs in, opens ChargeRecordActivity and waits for the empty "暂无记录" state. It then places an
 * order of 30 through PayApi.payConfirm and waits for any successful reply. Finally it chooses
 * "全部" in the filter and expects a row reading "支付宝", 30 and "失败".
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.api.PayApi;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J41: the account's charge records (qw/logPay) and their filter. */
@RunWith(RobolectricTestRunner.class)
public class ChargeRecordActivityTest {

	@Test
	public void listsTheAccountsOrdersWithTheirStateAndTheFilterReloadsThem() {
		Application app = TestSupport.app();
		TestSupport.signIn();
		ChargeRecordActivity screen = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(screen, "暂无记录") != null);

		// An Alipay order of 30 as the charge centre sends it (Pay/PayConfirm); the stand-ins leave it unpaid.
		CommonParams params = new CommonParams();
		params.put("ptype", 202);
		params.put("total_amount", "30");
		// A one-element array so the anonymous handler can raise a flag that the wait reads.
		final boolean[] ordered = new boolean[1];
		PayApi.getInstance(app).payConfirm(params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, String body) {
				ordered[0] = true;
			}

			@Override
			public void onFailure(int status, Header[] headers, String body, Throwable error) {
			}
		});
		TestSupport.waitUntil(() -> ordered[0]);

		shadowOf(screen).clickMenuItem(R.id.action_filter);
		Dialog filter = ShadowDialog.getLatestDialog();
		TestSupport.viewWithText(filter.getWindow().getDecorView(), "全部").performClick();
		filter.findViewById(R.id.vconfirm).performClick();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(screen, "支付宝") != null);
		String rows = TestSupport.textOf(screen.findViewById(R.id.listview));
		// textOf puts the row's fields on separate lines, so the pay type and the amount must be
		// adjacent; rows is passed as the message so a failure shows the actual text.
		assertTrue(rows, rows.contains("支付宝\n30\n") && rows.contains("失败"));
		assertNull(TestSupport.viewWithText(screen, "暂无记录"));
	}
}
