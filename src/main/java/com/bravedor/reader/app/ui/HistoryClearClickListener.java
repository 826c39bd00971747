/*
 * Handles the clear button under the search history by asking the parent SearchFragment to clear
 * its history list and the stored records.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class HistoryClearClickListener implements View.OnClickListener {
	
	final HistoryFragment fragment;
	
	HistoryClearClickListener(HistoryFragment historyfragment) {
		this.fragment = historyfragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchFragment.clearHistory();
	}
	
}
