// Stand-in for jfeinstein10's SlidingActivityHelper: puts an activity's content view into a SlidingMenu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {

	private static final String KEY_MENU_OPEN = "SlidingActivityHelper.open";
	private static final String KEY_SECONDARY_OPEN = "SlidingActivityHelper.secondary";

	private final SlidingMenu slidingMenu;
	private View aboveView;
	private boolean attached;

	public SlidingActivityHelper(Activity activity) {
		// Built here rather than in onCreate, so setContentView and setBehindContentView work from
		// the activity's own onCreate in any order.
		this.slidingMenu = new SlidingMenu(activity);
	}

	/** The menu is built in the constructor; the saved open state is applied in onPostCreate. */
	public void onCreate(Bundle savedInstanceState) {
	}

	/** Moves the registered content view into the menu, where it stood, and reopens a saved menu. */
	public void onPostCreate(Bundle savedInstanceState) {
		// Without a registered content view nothing is attached here, where the library throws
		// IllegalStateException if setContentView or setBehindContentView was not called in
		// onCreate.
		if (aboveView != null && !attached) {
			attached = true;
			ViewGroup parent = (ViewGroup) aboveView.getParent();
			ViewGroup.LayoutParams params = aboveView.getLayoutParams();
			if (parent != null) {
				int index = parent.indexOfChild(aboveView);
				parent.removeView(aboveView);
				parent.addView(slidingMenu, index, params);
			}
			slidingMenu.setContent(aboveView);
		}
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean(KEY_SECONDARY_OPEN)) {
				slidingMenu.showSecondaryMenu();
			} else if (savedInstanceState.getBoolean(KEY_MENU_OPEN)) {
				slidingMenu.showMenu();
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(KEY_MENU_OPEN, slidingMenu.isMenuShowing());
		outState.putBoolean(KEY_SECONDARY_OPEN, slidingMenu.isSecondaryMenuShowing());
	}

	public View findViewById(int id) {
		return slidingMenu.findViewById(id);
	}

	/** Back closes an open menu. */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			showContent();
			return true;
		}
		return false;
	}

	public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
		aboveView = view;
	}

	public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
		slidingMenu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}
}
