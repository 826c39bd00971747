// Stand-in for jfeinstein10's SlidingMenu: the content with a left menu and a right (secondary) menu shown over it,
// on call or by a drag from the content's edge on that side.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
	private boolean slidingEnabled = true;
	/** As the library's default, 48dp; a drag must start this close to an edge, or on the edge pixel itself. */
	private int marginThreshold;
	/** The edge the current drag started at (LEFT or RIGHT), or -1. */
	private int dragEdge = -1;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
		marginThreshold = (int) (48 * context.getResources().getDisplayMetrics().density);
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
		// The menus are drawn over the content here; the library slides the content aside to show
		// the menu behind it.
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

	public void setTouchmodeMarginThreshold(int threshold) {
		marginThreshold = threshold;
	}

	/** Turns the drag off or on; the calls work either way. */
	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	/**
	 * Watches the drag before the content does, since a content view may ask its parents not to
	 * intercept (the reader's pages do); once the drag opens a menu, the content's gesture is cancelled.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (!dragOpens(event)) {
			return super.dispatchTouchEvent(event);
		}
		MotionEvent cancel = MotionEvent.obtain(event);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.dispatchTouchEvent(cancel);
		cancel.recycle();
		return true;
	}

	/**
	 * A drag that starts at an edge with a menu, within the threshold, and moves inward past the
	 * touch slop opens that menu; true once it has.
	 */
	private boolean dragOpens(MotionEvent event) {
		int action = event.getActionMasked();
		float dx = event.getX() - downX;
		int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			int x = (int) downX;
			dragEdge = -1;
			// An open menu cannot be dragged shut here, only closed by a tap on the shade or a
			// call; the library lets the user drag it closed.
			if (slidingEnabled && !isMenuShowing() && x <= marginThreshold && mode != RIGHT) {
				dragEdge = LEFT;
			} else if (slidingEnabled && !isMenuShowing() && x >= getWidth() - 1 - marginThreshold && mode != LEFT) {
				dragEdge = RIGHT;
			}
		} else if (action != MotionEvent.ACTION_MOVE) {
			dragEdge = -1;
		} else if (dragEdge == LEFT && dx > slop || dragEdge == RIGHT && -dx > slop) {
			if (dragEdge == LEFT || mode == RIGHT) {
				showMenu();
			} else {
				showSecondaryMenu();
			}
			dragEdge = -1;
			return true;
		}
		return false;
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
