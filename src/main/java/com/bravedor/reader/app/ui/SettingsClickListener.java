/*
 * Click handler that calls SettingsActivity's exit method on each click.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	
	final SettingsActivity activity;
	
	SettingsClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.exit();
	}
}
