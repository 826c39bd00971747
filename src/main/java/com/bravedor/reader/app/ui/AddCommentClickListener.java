package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.R;

class AddCommentClickListener implements View.OnClickListener {
	final AddCommentActivity activity;

	AddCommentClickListener(AddCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vface:
			activity.toggleFace();
			break;
		case R.id.vsend:
			// Send runs only when validateInput allows it. The face button toggles without checks.
			if (activity.validateInput()) {
				activity.submitComment();
			}
			break;
		default:
			break;
		}
	}
}
