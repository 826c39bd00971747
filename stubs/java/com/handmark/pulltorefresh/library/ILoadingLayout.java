// Stand-in for Android-PullToRefresh's ILoadingLayout (only the label setter the app calls).
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	/** Shows the text (e.g. the time of the last refresh) under the header's state text. */
	void setLastUpdatedLabel(CharSequence label);
}
