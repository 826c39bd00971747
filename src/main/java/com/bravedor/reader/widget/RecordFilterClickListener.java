/*
 * Routes the record filter dialog's buttons: reset clears the group and reports 0, confirm reports
 * the checked value, and both then close the dialog.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.bravedor.reader.R;

class RecordFilterClickListener implements View.OnClickListener {
	final RecordFilterDialog dialog;

	RecordFilterClickListener(RecordFilterDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.vreset:
			dialog.resetSelection();
			dialog.dismiss();
			break;
		case R.id.vconfirm:
			dialog.confirmSelection();
			dialog.dismiss();
			break;
		}
	}
}
