/*
 * Opens the full gift record list.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.app.ui.MorePengchangRecordActivity;

class MoreRecordClickListener implements View.OnClickListener {

	final BookIntroFragment fragment;

	MoreRecordClickListener(BookIntroFragment introFragment) {
		fragment = introFragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putLong("EXTRA_BOOK_ID", fragment.bookId);
		// The title gets a fixed suffix, and propMap, which bindBook fills, is sent as the data
		// extra.
		bundle.putString("EXTRA_TITLE", fragment.bookTitle + "-" + "最近赠送礼物");
		bundle.putSerializable("EXTRA_DATA", fragment.propMap);
		fragment.startActivityWithExtras(MorePengchangRecordActivity.class, bundle);
	}
}
