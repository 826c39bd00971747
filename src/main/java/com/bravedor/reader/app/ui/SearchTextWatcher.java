/*
 * Keeps SearchFragment's keyword in step with the search box. Each text change stores the trimmed
 * text. Blank text shows the hint icon and hides the results, and any other text shows the clear
 * icon and the result list.
 */
package com.bravedor.reader.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bravedor.reader.util.AppUtils;

class SearchTextWatcher implements TextWatcher {
	
	final SearchFragment fragment;
	
	SearchTextWatcher(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: "  abc " stores "abc", while "   " stores "" and takes the empty branch.
		fragment.keyword = s.toString().trim();
		if (AppUtils.isEmpty(fragment.keyword)) {
			fragment.showHintIcon();
			fragment.hideResults();
		} else {
			fragment.showClearIcon();
			fragment.showResults();
		}				
	}
}
