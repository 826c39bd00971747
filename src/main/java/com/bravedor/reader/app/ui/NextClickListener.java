/*
 * Moves password recovery to its second step when vnext is tapped; taps from any other view do
 * nothing.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.R;

class NextClickListener implements View.OnClickListener {
	final FindPasswordFragment fragment;

	NextClickListener(FindPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vnext:
			fragment.findPasswordActivity.showSecondStep();
			break;
		default:
			break;
		}
	}
}
