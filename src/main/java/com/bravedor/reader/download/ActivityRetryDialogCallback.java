package com.bravedor.reader.download;

import com.afollestad.materialdialogs.MaterialDialog;

class ActivityRetryDialogCallback implements MaterialDialog.Callback {
	final ActivityDownloadManager manager;
	private final long bookId;

	ActivityRetryDialogCallback(ActivityDownloadManager manager, long id) {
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
