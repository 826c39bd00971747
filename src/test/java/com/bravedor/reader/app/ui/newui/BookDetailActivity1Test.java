package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.util.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivity1Test {

	@Test
	public void detailShowsIntroAndComments() {
		android.app.Application app = TestSupport.app();
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openBookDetail(from, 1, "星河渡口");
		Intent intent = shadowOf(from).getNextStartedActivity();
		BookDetailActivity1 detail = Robolectric.buildActivity(BookDetailActivity1.class, intent).setup().get();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(detail, "林远舟") != null);
		TestSupport.waitFor(1000);
		printTexts(detail.getWindow().getDecorView());
		shadowOf(detail).clickMenuItem(R.id.action_bookshelf);
		Intent share = shadowOf(detail).getNextStartedActivity();
		System.out.println("SHARE " + share + " " + share.getExtras());
	}

	public static void printTexts(android.view.View v) {
		if (v.getVisibility() != android.view.View.VISIBLE) return;
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) System.out.println("  T " + ((android.widget.TextView) v).getText());
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) printTexts(((android.view.ViewGroup) v).getChildAt(i));
	}
}
