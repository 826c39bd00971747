/*
 * Dialog callback that starts ActivityDownloadManager.downloadBook again for the stored book id
 * when the positive button is pressed. The negative button does nothing.
 */
package com.bravedor.reader.download;

import com.afollestad.materialdialogs.MaterialDialog;

class ActivityRetryDialogCallback implements MaterialDialog.Callback {
	final ActivityDownloadManager manager;
	private final long bookId;

	ActivityRetryDialogCallback(ActivityDownloadManager manager, long bookId) {
		this.manager = manager;
		this.bookId = bookId;
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
	}

	@Override
	public void onPositive(MaterialDialog dialog) {

		manager.downloadBook(bookId);
	}

}
