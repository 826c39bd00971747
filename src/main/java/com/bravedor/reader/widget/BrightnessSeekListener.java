/*
 * Turns seek bar movement into a manual brightness: it unchecks auto-brightness, stores the
 * progress divided by 100 and reapplies brightness through the dialog.
 */
package com.bravedor.reader.widget;

import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ReaderSettingDialog parent;

	BrightnessSeekListener(ReaderSettingDialog parent) {
		this.parent = parent;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The checkbox listener is detached while unchecking, so AutoBrightnessListener does not
		// fire and write a second brightness, and is then reattached.
		parent.autoBrightnessBox.setOnCheckedChangeListener(null);
		parent.autoBrightnessBox.setChecked(false);
		parent.autoBrightnessBox
				.setOnCheckedChangeListener(parent.autoBrightnessListener);

		// Float division: progress 75 gives 0.75f.
		float brightness = 1.0f * progress / 100;
		parent.readerSettings
				.setBrightness(brightness);
		parent.applyBrightness();
	}
}
