package com.bravedor.reader.download;

class RetryDialogCallback implements com.afollestad.materialdialogs.h {
	final BookDownloadManager manager;
	private final long bookId;

	RetryDialogCallback(BookDownloadManager manager, long id) {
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
