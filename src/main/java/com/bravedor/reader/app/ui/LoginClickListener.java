/*
 * Opens LoginActivity from the subscribe fragment's login prompt, with EXTRA_BOOLEAN set to true
 * and the current chapter's id under EXTRA_CHAPTER_ID.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final ChapterSubscribeFragment fragment;

	LoginClickListener(ChapterSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putBoolean("EXTRA_BOOLEAN", true);
		b.putLong("EXTRA_CHAPTER_ID", fragment.chapter.id);
		fragment.openActivityWithExtras(LoginActivity.class, b);
	}
}
