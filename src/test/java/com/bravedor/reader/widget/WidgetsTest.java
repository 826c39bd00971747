/*
 * Tests three custom views: how FloatGroup wraps its children into rows, FooterAdapter's loading
 * footer under a ListView, and how Gallery works with a SwipeRefreshLayout. The measure helper
 * lays a view out at an exact width and at either an exact or an unbounded height, so layouts can
 * be checked without a window.
 */
package com.bravedor.reader.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravedor.reader.view.AdapterHost;
import com.bravedor.reader.view.gallery.Gallery;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The views the screens' filters (J08, J40), lists and galleries are built from. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * A height of 0 or less means UNSPECIFIED, so the view picks its own height, and layout then
	 * uses whatever height it measured.
	 */
	private static void measure(View view, int width, int height) {
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, width, view.getMeasuredHeight());
	}

	@Test
	public void aFloatGroupRowStartsBelowTheTallestChildOfTheRowBefore() {
		FloatGroup group = new FloatGroup(app);
		// With no horizontal gap, two 100 px children fit in the 250 px width, and a third would
		// need 300, so each row holds two.
		group.setHorizontalPadding(0);
		group.setVerticalPadding(10);
		int[] heights = {80, 40, 60, 30};
		for (int height : heights) {
			group.addView(new View(app), new RadioGroup.LayoutParams(100, height));
		}
		measure(group, 250, 0);
		// Two children a row: the second row starts under the 80 high child, and the group keeps its
		// 60 high one.
		assertEquals(90, group.getChildAt(2).getTop());
		assertEquals(90, group.getChildAt(3).getTop());
		// 150 is row two's top, 90, plus its tallest child, 60; no padding is added below the last
		// row.
		assertEquals(150, group.getMeasuredHeight());
	}

	/** A list page the way the comment and library lists fill it: rows it makes itself or reuses. */
	private static class Rows extends BaseAdapter implements AdapterHost {
		final List<View> made = new ArrayList<>();
		final List<View> reused = new ArrayList<>();
		int count = 3;

		@Override
		public void setAdapter(BaseAdapter adapter) {
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView != null) {
				reused.add(convertView);
				return convertView;
			}
			TextView row = new TextView(parent.getContext());
			// Each row is 50 high, so six rows fill 300 of the list's 800 px and all of them stay
			// on screen.
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 50));
			made.add(row);
			return row;
		}
	}

	@Test
	public void theLoadingFooterIsNeverHandedToTheListAsARowToReuse() {
		Rows rows = new Rows();
		FooterAdapter adapter = new FooterAdapter(app, rows);
		ListView list = new ListView(app);
		list.setAdapter(adapter);
		// The footer is shown for the first pass, so the list lays out the three rows together
		// with the footer view.
		adapter.showFooter();
		measure(list, 300, 800);
		// The next page arrives and the footer goes away.
		rows.count = 6;
		adapter.hideFooter();
		measure(list, 300, 800);
		// Six children means the six rows, with the footer gone.
		assertEquals(6, list.getChildCount());
		// Every reused view must be one the adapter made; the footer coming back as a convertView
		// would fail this check.
		assertTrue(rows.made.containsAll(rows.reused));
	}

	@Test
	public void aTapOnTheGalleryLeavesPullToRefreshOn() {
		Gallery gallery = new Gallery(app);
		SwipeRefreshLayout refresh = new SwipeRefreshLayout(app);
		gallery.setSwipeRefreshLayout(refresh);
		List<Integer> taps = new ArrayList<>();
		// The listener receives the position that was tapped.
		gallery.setOnItemClickListener(taps::add);
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
		// The up comes 80 ms after the down and 10 px to its right; the test expects Gallery to
		// count this as a tap on position 0.
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 110, 50, 0));
		assertEquals(List.of(0), taps);
		// Pull-to-refresh must still be enabled once the tap has ended.
		assertTrue(refresh.isEnabled());
	}
}
