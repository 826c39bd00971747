/*
 * Click handler that DiscoverFragment attaches to its layout1 entry. Each click builds a fresh
 * intent for BookTypeActivity, with no extras, and starts it.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

class BookTypeClickListener2 implements View.OnClickListener {
	final DiscoverFragment fragment;

	BookTypeClickListener2(DiscoverFragment parentFragment) {
		this.fragment = parentFragment;
	}

	@Override
	public void onClick(View v) {
		// Launches through MainActivity2.activityContext rather than this fragment's own context.
		Intent gotoBookTypeActivity = new Intent(MainActivity2.activityContext,
				BookTypeActivity.class);
		// MainActivity2.activityContext must be non-null when the click happens, otherwise this
		// call throws.
		MainActivity2.activityContext.startActivity(gotoBookTypeActivity);
	}
}
