/*
 * Finds the clicked view's position in ReaderSettingToolBar.toolIds and reports it, together with
 * the view cast to TextView, to the toolbar listener. Views whose id is not in the list are
 * ignored.
 */
package com.bravedor.reader.widget;

import android.view.View;
import android.widget.TextView;

/**
 * 阅读工具栏点击的listener
 * 
 * 
 */
class ToolBarItemClickListener implements View.OnClickListener {
	final ReaderSettingToolBar toolBar;

	ToolBarItemClickListener(ReaderSettingToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public void onClick(View view) {
		if (toolBar.clickListener != null) {
			int id = view.getId();

			int length = ReaderSettingToolBar.toolIds.length;
			for (int i = 0; i < length; i++) {
				if (id == ReaderSettingToolBar.toolIds[i]) {
					// Every toolbar item has to be a TextView for this cast to succeed.
					toolBar.clickListener.onItemClick((TextView) view, i);
					break;
				}
			}
		}
	}
}
