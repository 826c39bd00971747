/*
 * Opens the reader at the tapped record's book and chapter, then asks BookRecordFragment to fetch
 * that book's info so that BookInfoCallback can cache it.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.model.OrderRecord;

class RecordItemClickListener implements View.OnClickListener {

	final BookRecordFragment fragment;

	RecordItemClickListener(BookRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// RecordViewHolder sets this tag only when period is not 2.
		final OrderRecord record = (OrderRecord) v.getTag();
		final Bundle extras = new Bundle();
		extras.putLong("EXTRA_BOOK_ID", record.bid);
		extras.putString("EXTRA_TITLE", record.booktitle);
		extras.putLong("EXTRA_CHAPTER_ID", record.cid);
		fragment.openActivityWithExtras(ReaderActivity.class, extras);
		fragment.loadBookInfo(record.bid);

	}

}
