/*
 * Forwards a row click, with the clicked view, to the OnItemClickListener it holds. If no listener
 * is set, the click is ignored.
 */
package com.bravedor.reader.view;

import android.view.View;

class ChapterClickListener implements View.OnClickListener {

	private OnItemClickListener listener;

	public ChapterClickListener() {
		super();
	}

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onItemClick(v);
		}
	}

}
