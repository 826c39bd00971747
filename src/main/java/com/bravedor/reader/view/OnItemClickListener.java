/*
 * Callback for a click on a list row; it receives the clicked view.
 */
package com.bravedor.reader.view;

import android.view.View;

/**
 *列表点击事件处理
 * 
 */
public interface OnItemClickListener {
	public void onItemClick(View view);
}
