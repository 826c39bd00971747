/*
 * Book search screen. The search box lives in the action bar view inflated in onCreateOptionsMenu,
 * and the listener classes in this package call back into its package-visible fields and methods.
 * Typing updates keyword and switches between a pager of history and hot-search tabs and a result
 * list. search(page) saves the keyword to history, cancels any pending request and sends a new one
 * whose SearchBooksCallback fills the list. History is held in searchHistories and mirrored to
 * HistoryFragment and, through DbManager, to the database.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;

import com.astuetz.PagerSlidingTabStrip;
import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.SearchHistory;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.store.DbManager;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.Logger;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.view.BookLibraryAdapter;
import com.bravedor.reader.view.ReaderPagerAdapter;
import com.bravedor.reader.widget.PagerContainer;
import com.bravedor.reader.widget.RefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchFragment extends BaseFragment {
	
	private ReaderPagerAdapter pagerAdapter;
	
	private PagerSlidingTabStrip tabStrip;
	
	private PagerContainer pagerContainer;
	
	RefreshListView resultList;
	
	private BaseFragment[] pages;
	
	EditText searchInput;
	
	private View titleView;
	
	private View hintIcon;
	
	private View clearIcon;
	
	private View searchButton;
	
	private DbManager historyDb;
	
	/**
	 * Newest first, with at most 12 entries after saveHistory; shared by reference with
	 * HistoryFragment.
	 */
	private List<SearchHistory> searchHistories;
	
	private BookApi bookApi;
	
	BookLibraryAdapter resultAdapter;
	
	/**
	 * Set by SearchBooksCallback to the books of the first page.
	 */
	List<SBook> books;
	
	/**
	 * Next page to request; SearchBooksCallback sets it to the loaded page plus one.
	 */
	int currentPage = 1;
	
	/**
	 * Trimmed input text, written by SearchTextWatcher; an empty value blocks any search.
	 */
	String keyword;
	
	private SearchHistoryListener historyFragment;
	
	/**
	 * The request in flight. It is cancelled before a new search, when results are hidden, and in
	 * onDestroy().
	 */
	private com.loopj.android.http.RequestHandle pendingRequest;
	
	private View.OnClickListener titleClickListener = new BackClickListener(this);
	
	private View.OnClickListener clearClickListener = new ClearTextListener(this);
	
	private View.OnClickListener searchClickListener = new SearchClickListener(this);

	private TextWatcher textWatcher = new SearchTextWatcher(this);

	View.OnClickListener historyClickListener = new HistoryItemClickListener(this);

	com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new LoadMoreListener2(this);

	public static SearchFragment newInstance() {
		return new SearchFragment();
	}
	
	final void showClearIcon() {
		// Puts the cursor at the end of the keyword.
		searchInput.setSelection(keyword.length());
		clearIcon.setVisibility(View.VISIBLE);
		hintIcon.setVisibility(View.GONE);
		// Search is enabled only while there is keyword text; showHintIcon disables it again.
		searchButton.setEnabled(true);
	}
	
	final void showHintIcon() {
		clearIcon.setVisibility(View.GONE);
		hintIcon.setVisibility(View.VISIBLE);
		searchButton.setEnabled(false);
	}
	
	final void showResults() {
		resultList.setVisibility(View.VISIBLE);
		pagerContainer.setVisibility(View.GONE);
		tabStrip.setVisibility(View.GONE);
	}
	
	final void hideResults() {
		// Cancelling first keeps a late response from refilling the list that is cleared here.
		HttpUtils.cancel(pendingRequest);
		resultList.setVisibility(View.GONE);
		if (!resultAdapter.isEmpty())
			resultAdapter.clearItems();
		pagerContainer.setVisibility(View.VISIBLE);
		tabStrip.setVisibility(View.VISIBLE);
	}

	/**
	 * Moves the keyword to the front of the history with the current date, then mirrors it to
	 * HistoryFragment and the database.
	 */
	private void saveHistory() {
		SearchHistory history = new SearchHistory();
		history.setName(keyword);
		history.setDate(new Date());
		if (searchHistories == null)
			searchHistories = new ArrayList<SearchHistory>();
		// The lookup relies on SearchHistory's equals; a match is removed and gets the new date,
		// so a repeated keyword moves to the front and is not duplicated.
		int index = searchHistories.indexOf(history);
		SearchHistory saved;
		if (index != -1) {
			saved = searchHistories.remove(index);
			saved.setDate(history.getDate());
		} else {
			saved = history;
		}
		// Example: with 12 entries, a new keyword makes 13 and the oldest is dropped; a repeated
		// keyword at index 5 moves to index 0 and the size stays 12.
		searchHistories.add(0, saved);
		// keep only the 12 most recent searches
		if (searchHistories.size() > 12)
			searchHistories.remove(searchHistories.size() - 1);
		refreshHistoryView();
		historyDb.saveSearchHistory(saved);
	}
	
	private void refreshHistoryView() {
		if (historyFragment != null)
			historyFragment.setHistory(searchHistories);
	}

	void openBook(SBook book) {
		Navigator.openBookDetail(activity, book.id.longValue(), book.booktitle);
	}
	
	/**
	 * Every call, load-more pages included, also saves the keyword to history again.
	 */
	void search(int page) {
		// With no keyword nothing happens, not even hiding the keyboard.
		if (AppUtils.isEmpty(keyword))
			return;
		AppUtils.hideKeyboard(resultList);
		// checkNetwork comes from BaseFragment; a false result stops the search before the list is
		// cleared or history is saved.
		if (!checkNetwork())
			return;
		// A first page clears old results, so the callback's onStart sees an empty adapter and
		// shows the loading state.
		if (page == 1)
			resultAdapter.clearItems();
		saveHistory();
		// Only one search request is kept; the old handle is cancelled and replaced by the new
		// one.
		HttpUtils.cancel(pendingRequest);
		pendingRequest = bookApi.searchBooks(page, 
				keyword, 0, new SearchBooksCallback(this, activity, BooksResponse.class, page));
	}
	
	/**
	 * Wires the action-bar search view. It runs from onCreateOptionsMenu, so searchInput and its
	 * icons stay null until the menu is created.
	 */
	private void bindViews(View view) {
		titleView = view.findViewById(R.id.title);
		searchInput = (EditText) view.findViewById(R.id.et_search);
		hintIcon = view.findViewById(R.id.ivhinticon);
		clearIcon = view.findViewById(R.id.iv_clear);
		searchButton = view.findViewById(R.id.btn_search);
		titleView.setOnClickListener(titleClickListener);
		clearIcon.setOnClickListener(clearClickListener);
		searchButton.setEnabled(false);
		searchButton.setOnClickListener(searchClickListener);
		
		if (AppUtils.isEmpty(keyword)) {
			showHintIcon();
		} else {
			// setText runs before the watcher is attached, so the watcher does not fire;
			// showClearIcon is called directly instead.
			searchInput.setText(keyword);
			showClearIcon();
		}
		searchInput.setHint(R.string.search_book_hint);
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search;
	}
	
	/**
	 * Does nothing when the list is empty or null; otherwise it empties the shared list, redraws
	 * HistoryFragment and clears the stored history.
	 */
	protected void clearHistory() {
		if (!AppUtils.isEmpty(searchHistories)) {
			searchHistories.clear();
			refreshHistoryView();
			historyDb.clearSearchHistory();
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.search, menu);
		View view = MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
		if (view != null) {
			bindViews(view);
		} else {
			// Without the action view, bindViews never runs and the search box stays unwired.
			Logger.error("null serach......................................");
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	protected void bindContentView(View rootView) {
		tabStrip = (PagerSlidingTabStrip) findView(R.id.tabs);
		pagerContainer = (PagerContainer) findView(R.id.pagercontainer);
		resultList = (RefreshListView) findView(R.id.listview);
		// Results stay hidden and the pager shows until text is typed.
		resultList.setVisibility(View.GONE);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		historyDb = DbManager.getInstance(activity);
		bookApi = BookApi.getInstance(activity);
		
		// Needed so that onCreateOptionsMenu runs, which binds the search box.
		setHasOptionsMenu(true);
		
		tabStrip.setShouldExpand(true);
		tabStrip.setTextColorResource(R.color.text_color_gray_2);
		tabStrip.setTextSelectedColorResource(R.color.text_color_gray);
		tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_normal));
		
		// Two tabs: history at index 0, which is selected at start, and hot searches at index 1.
		pages = new BaseFragment[2];
		HistoryFragment history = HistoryFragment.newInstance();
		history.searchFragment = this;
		// historyFragment is set before refreshHistoryView below, so the loaded histories reach
		// it.
		historyFragment = history;
		history.tag = "搜索历史";
		pages[0] = history;

		HotSearchFragment hotSearchFragment = HotSearchFragment.newInstance();
		hotSearchFragment.searchFragment = this;
		hotSearchFragment.dataLoaded = true;
		hotSearchFragment.tag = "热门搜索";
		pages[1] = hotSearchFragment;

		pagerAdapter = new ReaderPagerAdapter(activity, pages);
		pagerContainer.setAdapter(pagerAdapter);
		tabStrip.setViewPager(pagerContainer);
		pagerContainer.setCurrentItem(0);
		
		// HistoryFragment's views may not exist yet; in that case setHistory only stores the list.
		searchHistories = historyDb.getSearchHistories();
		refreshHistoryView();
		
		resultAdapter = new BookLibraryAdapter(activity);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchResultClickListener(this));
	}

	@Override
	public void onDestroy() {
		// Cancels the pending search so its callback does not touch this fragment after it is
		// destroyed.
		HttpUtils.cancel(pendingRequest);
		super.onDestroy();
	}
}
