/*
 * Callback given the clicked toolbar TextView and its index in the toolbar's id list.
 */
package com.bravedor.reader.widget;

import android.widget.TextView;

public interface OnToolBarItemClickListener {
	public void onItemClick(TextView button, int index);
}
