package com.bravedor.reader.app.ui;

import android.widget.RadioButton;

class CheckRadioRunnable implements Runnable {
	private final boolean enabled;
	final ChargeActivity chargeActivity;

	CheckRadioRunnable(ChargeActivity chargeActivity, boolean enabled) {
		this.chargeActivity = chargeActivity;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		if (enabled) {
		}
		// Checks the child at index 2 of denominationGroup. The group must hold at least three children,
		// and that child must be a RadioButton.
		RadioButton wxBtn = (RadioButton) chargeActivity.denominationGroup.getChildAt(2);
		wxBtn.setChecked(true);
	}
}
