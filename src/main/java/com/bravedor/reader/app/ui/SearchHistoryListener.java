/*
 * Receiver for the search history list; SearchFragment pushes its list to HistoryFragment through
 * it.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.db.SearchHistory;

import java.util.List;

public interface SearchHistoryListener {

	public void setHistory(List<SearchHistory> histories);
}
