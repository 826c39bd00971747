package com.bravedor.reader.util;

import android.view.View;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.j;

/**
 * 书籍菜单选择事件
 * 
 */
class BookMenuCallback implements j {
	/**
	 * Receives each selection from the book menu built in showBookMenu.
	 */
	@Override
	public void a(c_2 dialog, View itemView, int which,CharSequence text) {
			
	}
}
