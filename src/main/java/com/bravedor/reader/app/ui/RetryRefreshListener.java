/*
 * Hides the error state and asks the reader to load the fragment's chapter again by its id.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class RetryRefreshListener implements View.OnClickListener {
	final ChapterSubscribeFragment fragment;

	RetryRefreshListener(ChapterSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.stateView.hide();
		fragment.reader.loadChapter(fragment.chapter.id);
	}
}
