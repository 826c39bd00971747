/*
 * Signs in, opens OrderRecordActivity and waits for "暂无记录", then takes the fragment tagged "消费记录".
 * It feeds ORDER straight into a RecordListCallback as a 200 reply and taps the row, checking that
 * ReaderActivity starts at book 1, chapter 103. It then switches the filter to "最近一年累计" and feeds
 * ORDER again: the 12 shows as a total, and there is no title row to open.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.response.OrderRecordResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J42: the purchase records (member/logOrder) and the way from a row to its chapter. */
@RunWith(RobolectricTestRunner.class)
public class BookRecordFragmentTest {

	/** A purchase as member/logOrder lists it: the stand-in's balance of 0 buys nothing, so the test hands it in. */
	private static final String ORDER = "{\"Success\":true,\"Total\":1,\"data\":[{\"booktitle\":\"星河渡口\",\"chapterTitle\":\"第三章 跃迁\","
			+ "\"chapterMoney\":12,\"addtime\":\"2026-01-02 10:00:00\",\"bid\":1,\"cid\":103}]}";

	@Test
	public void aPurchaseRowOpensTheReaderAtItsChapterYearTotalsOpenNothing() {
		TestSupport.app();
		TestSupport.signIn();
		OrderRecordActivity screen = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(screen, "暂无记录") != null);
		BookRecordFragment records = (BookRecordFragment) screen.getSupportFragmentManager().findFragmentByTag("消费记录");

		// The body arrives as if the HTTP client had delivered a 200 reply with no headers.
		new RecordListCallback(records, screen, OrderRecordResponse.class, 1).onSuccess(200, null, ORDER);
		// A short wait lets the list redraw before it is tapped.
		TestSupport.waitFor(100);
		// A row's text joins booktitle and chapterTitle with a newline.
		TestSupport.clickText(records.getView(), "星河渡口\n第三章 跃迁");
		Intent reader = shadowOf(screen).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(1, reader.getLongExtra("EXTRA_BOOK_ID", 0));
		// The order's cid of 103 becomes EXTRA_CHAPTER_ID.
		assertEquals(103, reader.getLongExtra("EXTRA_CHAPTER_ID", 0));

		shadowOf(screen).clickMenuItem(R.id.action_filter);
		Dialog filter = ShadowDialog.getLatestDialog();
		TestSupport.viewWithText(filter.getWindow().getDecorView(), "最近一年累计").performClick();
		filter.findViewById(R.id.vconfirm).performClick();
		// The wait lets the reload started by the filter settle, so the body injected next is the
		// last one applied.
		TestSupport.waitFor(500);
		new RecordListCallback(records, screen, OrderRecordResponse.class, 1).onSuccess(200, null, ORDER);
		TestSupport.waitFor(100);
		// In the yearly view, chapterMoney 12 appears and the book and chapter row does not.
		assertNotNull(TestSupport.viewWithText(records.getView(), "12"));
		assertNull(TestSupport.viewWithText(records.getView(), "星河渡口\n第三章 跃迁"));
	}
}
