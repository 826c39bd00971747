/*
 * Receives the item picked in the book menu dialog that Navigator.showBookMenu builds, with its
 * position and text.
 */
package com.bravedor.reader.util;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 书籍菜单选择事件
 * 
 */
class BookMenuCallback implements MaterialDialog.ListCallback {
	@Override
	public void onSelection(MaterialDialog dialog, View itemView, int which,CharSequence text) {
			
	}
}
