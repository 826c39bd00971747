package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.newui.MainScreen;
import com.bravedor.reader.app.ui.newui.SearchActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

	@Test
	public void searchShowsResults() {
		Intent intent = MainScreen.tapBar(R.id.ivsearch);
		System.out.println("INTENT " + intent);
		Activity search = Robolectric.buildActivity(SearchActivity3.class, intent).setup().get();
		TestSupport.waitFor(500);
		EditText input = (EditText) search.getWindow().getDecorView().findViewById(R.id.et_search);
		System.out.println("INPUT " + input);
		input.setText("剑");
		search.getWindow().getDecorView().findViewById(R.id.btn_search).performClick();
		ListView list = (ListView) search.findViewById(android.R.id.list);
		TestSupport.waitUntil(() -> list.getChildCount() > 0);
		for (int i = 0; i < list.getChildCount(); i++) System.out.println("ROW " + i + " " + list.getItemAtPosition(i));
		TestSupport.clickRow(list, "青石剑客");
		System.out.println("DETAIL " + shadowOf(search).getNextStartedActivity().getExtras());
		input.setText("zzzz");
		search.getWindow().getDecorView().findViewById(R.id.btn_search).performClick();
		TestSupport.waitFor(1500);
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
	}
}
