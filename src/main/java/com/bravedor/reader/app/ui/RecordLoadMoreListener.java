package com.bravedor.reader.app.ui;

class RecordLoadMoreListener implements com.a.a.a.j {

	final BookRecordFragment fragment;

	RecordLoadMoreListener(BookRecordFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Ignored during a refresh, so page 1 and a later page never load together.
	 */
	@Override
	public void a() {
		if (!fragment.listView.isRefreshing())
			fragment.loadOrderRecords(fragment.nextPage);

	}

}
