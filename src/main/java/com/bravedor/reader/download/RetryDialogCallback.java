/*
 * Dialog callback that calls BookDownloadManager.downloadBook for the stored book id on the
 * positive button; the negative button does nothing.
 */
package com.bravedor.reader.download;

import com.afollestad.materialdialogs.MaterialDialog;

class RetryDialogCallback implements MaterialDialog.Callback {
	final BookDownloadManager manager;
	private final long bookId;

	RetryDialogCallback(BookDownloadManager manager, long bookId) {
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
