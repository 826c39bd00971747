/*
 * Opens the book menu for the SBook stored under R.id.tag_data on a long-pressed view, and
 * consumes the press.
 */
package com.bravedor.reader.util;

import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.db.SBook;

/**
 * 书籍长按菜单事件
 * 
 */
class BookLongClickListener implements View.OnLongClickListener {

	@Override
	public boolean onLongClick(View view) {
		SBook book = (SBook) view.getTag(R.id.tag_data);
		Navigator.showBookMenu(view.getContext(), book);
		return true;
	}
}
