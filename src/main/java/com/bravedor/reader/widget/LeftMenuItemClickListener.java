/*
 * Turns a menu item click into its page index through the menu's id-to-index map and reports that
 * index to the menu listener, if one is set.
 */
package com.bravedor.reader.widget;

import android.view.View;

class LeftMenuItemClickListener implements View.OnClickListener {
	final LeftMenuView menu;

	LeftMenuItemClickListener(LeftMenuView menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		if (menu.menuListener != null) {
			int id = view.getId();

			int index = menu.indexMap.get(id);
			menu.menuListener.onPageIndexChanged(index);
		}
	}
}
