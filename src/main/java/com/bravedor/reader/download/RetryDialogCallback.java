package com.bravedor.reader.download;

import com.afollestad.materialdialogs.MaterialDialog;

class RetryDialogCallback implements MaterialDialog.Callback {
	final BookDownloadManager manager;
	private final long bookId;

	RetryDialogCallback(BookDownloadManager manager, long id) {
		this.manager = manager;
		this.bookId = id;
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
	}

	@Override
	public void onPositive(MaterialDialog dialog) {

		manager.downloadBook(bookId);
	}

}
