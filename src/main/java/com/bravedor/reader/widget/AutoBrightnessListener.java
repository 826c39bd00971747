/*
 * Reacts to the auto-brightness checkbox: checking it hands brightness to the system, unchecking
 * it restores the seek bar level, and both paths then reapply brightness through the dialog.
 */
package com.bravedor.reader.widget;

import android.widget.CompoundButton;

class AutoBrightnessListener implements CompoundButton.OnCheckedChangeListener {
	final ReaderSettingDialog parent;

	AutoBrightnessListener(ReaderSettingDialog parent) {
		this.parent = parent;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			parent.readerSettings.useSystemBrightness();
		} else {
			// Progress is divided by 100, so 40 becomes 0.4f; the 1.0f factor forces float
			// division.
			float brightness = 1.0f * parent.brightnessSeekBar.getProgress()
					/ 100;
			parent.readerSettings.setBrightness(brightness);
		}

		parent.applyBrightness();
	}
}
