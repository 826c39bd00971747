// Stand-in for jfeinstein10's SlidingMenu: the content with a left menu and a right (secondary) menu shown over it on demand.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	public interface OnOpenListener {
		void onOpen();
	}

	private final FrameLayout contentHolder;
	private final View shade;
	private final FrameLayout menuHolder;
	private final FrameLayout secondaryHolder;
	private int mode = LEFT;
	private OnOpenListener secondaryOnOpenListener;

	public SlidingMenu(Context context) {
		super(context);
		contentHolder = new FrameLayout(context);
		addView(contentHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Covers the content while a menu is open; a tap on it closes the menu.
		shade = new View(context);
		shade.setVisibility(GONE);
		shade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent();
			}
		});
		addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		menuHolder = new FrameLayout(context);
		menuHolder.setVisibility(GONE);
		addView(menuHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
		secondaryHolder = new FrameLayout(context);
		secondaryHolder.setVisibility(GONE);
		addView(secondaryHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.END));
	}

	/** The view the menus open over. */
	public void setContent(View view) {
		contentHolder.removeAllViews();
		contentHolder.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		menuHolder.removeAllViews();
		menuHolder.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSecondaryMenu(View view) {
		secondaryHolder.removeAllViews();
		secondaryHolder.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** LEFT or LEFT_RIGHT put the menu on the left; RIGHT puts it on the right. */
	public void setMode(int mode) {
		this.mode = mode;
		((LayoutParams) menuHolder.getLayoutParams()).gravity = mode == RIGHT ? Gravity.END : Gravity.START;
		menuHolder.requestLayout();
	}

	public void setBehindWidth(int width) {
		menuHolder.getLayoutParams().width = width;
		secondaryHolder.getLayoutParams().width = width;
		requestLayout();
	}

	/** This stand-in opens its menus only by calls, not by swipes, so the threshold is not used. */
	public void setTouchmodeMarginThreshold(int threshold) {
	}

	/** This stand-in opens its menus only by calls, not by swipes; the calls work either way. */
	public void setSlidingEnabled(boolean enabled) {
	}

	/** The fade shows only while a menu slides; this stand-in's menus appear at once. */
	public void setFadeEnabled(boolean enabled) {
	}

	/** The fade shows only while a menu slides; this stand-in's menus appear at once. */
	public void setFadeDegree(float degree) {
	}

	public void setSecondaryOnOpenListner(OnOpenListener listener) {
		secondaryOnOpenListener = listener;
	}

	public boolean isMenuShowing() {
		return menuHolder.getVisibility() == VISIBLE || secondaryHolder.getVisibility() == VISIBLE;
	}

	public boolean isSecondaryMenuShowing() {
		return secondaryHolder.getVisibility() == VISIBLE;
	}

	public void showMenu() {
		secondaryHolder.setVisibility(GONE);
		menuHolder.setVisibility(VISIBLE);
		shade.setVisibility(VISIBLE);
	}

	public void showSecondaryMenu() {
		if (mode != LEFT_RIGHT) {
			return;
		}
		menuHolder.setVisibility(GONE);
		secondaryHolder.setVisibility(VISIBLE);
		shade.setVisibility(VISIBLE);
		if (secondaryOnOpenListener != null) {
			secondaryOnOpenListener.onOpen();
		}
	}

	public void showContent() {
		menuHolder.setVisibility(GONE);
		secondaryHolder.setVisibility(GONE);
		shade.setVisibility(GONE);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

}
