package com.bravedor.reader.download;

class ActivityRetryDialogCallback implements com.afollestad.materialdialogs.h {
	final ActivityDownloadManager manager;
	private final long bookId;

	ActivityRetryDialogCallback(ActivityDownloadManager manager, long id) {
		this.manager = manager;
		this.bookId = id;
	}

	@Override
	public void a(com.afollestad.materialdialogs.c_2 dialog) {
	}

	@Override
	public void c(com.afollestad.materialdialogs.c_2 dialog) {

		manager.downloadBook(bookId);
	}

}
