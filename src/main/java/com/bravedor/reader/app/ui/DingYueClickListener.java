/*
 * Opens the book detail screen for the DingYue item stored in the clicked view's tag, using its
 * bid and title.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.util.Navigator;

class DingYueClickListener implements View.OnClickListener {

	final AutoDingYueFragment fragment;

	DingYueClickListener(AutoDingYueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DingYue ding = (DingYue) v.getTag();
		Navigator.openBookDetail(fragment.activity, ding.bid, ding.booktitle);
	}

}
