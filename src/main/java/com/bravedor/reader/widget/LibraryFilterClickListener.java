/*
 * Routes the library filter dialog's buttons: reset clears every group and reports zeros, confirm
 * reports the checked ids, and both then close the dialog.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.bravedor.reader.R;

class LibraryFilterClickListener implements View.OnClickListener {
	final LibraryFilterDialog dialog;

	LibraryFilterClickListener(LibraryFilterDialog dialog) {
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
