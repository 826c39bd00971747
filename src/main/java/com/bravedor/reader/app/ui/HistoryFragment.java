/*
 * Shows search history as a flow of tappable labels inside SearchFragment's pager. SearchFragment
 * pushes its history list in through setHistory and sets searchFragment so that labels can route
 * taps back. renderHistory rebuilds the whole layout from that list each time. A list pushed
 * before the views exist is only stored, and initData draws it later.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.SearchHistory;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.widget.FloatLayout;

import java.util.List;

public class HistoryFragment extends BaseFragment implements SearchHistoryListener {
	
	private FloatLayout historyLayout;
	
	private View clearButton;
	
	/**
	 * Same list object that SearchFragment holds, so its clears and reorders show up on the next
	 * render.
	 */
	private List<SearchHistory> histories;
	
	SearchFragment searchFragment;

	public static HistoryFragment newInstance() {
		return new HistoryFragment();
	}
	
	/**
	 * Removes every label first, then inflates one item view per entry; an empty or null list
	 * hides the clear button instead.
	 */
	private void renderHistory() {
		historyLayout.removeAllViews();
		if (!AppUtils.isEmpty(histories)) {
			clearButton.setVisibility(View.VISIBLE);
			int size = histories.size();
			for (int i = 0; i < size; i++) {
				SearchHistory history = histories.get(i);
				View view = layoutInflater.inflate(R.layout.item_search_history, null);
				TextView textView = (TextView) view.findViewById(R.id.tvtitle);
				textView.setText(history.getName());
				// The tag carries the SearchHistory so HistoryItemClickListener can read the
				// chosen entry back from the view.
				textView.setTag(history);
				if (searchFragment != null)
					textView.setOnClickListener(searchFragment.historyClickListener);
				historyLayout.addView(view);
			}
		} else {
			clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_searchhistory;
	}

	@Override
	protected void bindContentView(View rootView) {
		historyLayout = (FloatLayout) findView(R.id.vfloatlayout);
		clearButton = findView(R.id.btnclear);
	}

	@Override
	public void setHistory(List<SearchHistory> history) {
		this.histories = history;
		// historyLayout is null until bindContentView runs, so earlier calls only store the list.
		if (historyLayout != null)
			renderHistory();
	}


	@Override
	protected void initData(Bundle savedInstanceState) {
		// Uses clearButton and historyLayout from bindContentView, so that method must run before
		// initData.
		renderHistory();
		clearButton.setOnClickListener(new HistoryClearClickListener(this));
	}
}
