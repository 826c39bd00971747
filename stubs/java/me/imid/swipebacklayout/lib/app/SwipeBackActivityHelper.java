// Stand-in for ikew0ng's SwipeBackActivityHelper: wraps the activity's window content in a SwipeBackLayout.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {

	private final Activity activity;
	private SwipeBackLayout swipeBackLayout;

	public SwipeBackActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onActivityCreate() {
		// Unlike the library, does not make the window background transparent.
		swipeBackLayout = new SwipeBackLayout(activity);
	}

	/** The window holds its content by now, so it can be wrapped. */
	public void onPostCreate() {
		swipeBackLayout.attachToActivity(activity);
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}
}
