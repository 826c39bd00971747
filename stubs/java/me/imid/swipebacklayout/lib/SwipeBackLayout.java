// Stand-in for ikew0ng's SwipeBackLayout: a drag from the left edge to the right finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

	private final Activity activity;
	private final int edgeSize;
	private boolean enableGesture = true;
	private boolean dragging;
	private float downX;
	private View content;

	public SwipeBackLayout(Activity activity) {
		super(activity);
		this.activity = activity;
		edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
	}

	public void setEnableGesture(boolean enable) {
		enableGesture = enable;
	}

	/** Puts the window's content inside this layout. */
	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!enableGesture || content == null) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			dragging = downX <= edgeSize;
		}
		return dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getX() > downX;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return false;
		}
		float dx = Math.max(0, event.getX() - downX);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			content.setTranslationX(dx);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			content.setTranslationX(0);
			// Dragged past a third of the width: the screen is swiped away.
			if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
				// Finishes at once with the content back in place; the library lets it slide fully
				// off first, and its default threshold is 0.3 of the width.
				activity.finish();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
