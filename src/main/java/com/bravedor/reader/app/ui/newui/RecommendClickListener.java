/*
 * Click handler for DiscoverFragment's layout2 entry. Each click opens GuideActivity with a new
 * intent and no extras.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

class RecommendClickListener implements View.OnClickListener {
	final DiscoverFragment fragment;

	RecommendClickListener(DiscoverFragment parentFragment) {
		this.fragment = parentFragment;
	}

	@Override
	public void onClick(View v) {
		// Launches through MainActivity2.activityContext rather than this fragment's own context.
		Intent intent = new Intent(MainActivity2.activityContext,
				GuideActivity.class);
		// Throws if MainActivity2.activityContext is null when the click happens.
		MainActivity2.activityContext.startActivity(intent);
	}
}
