/*
 * Shows a pull-to-refresh list of books for the title and category id passed as arguments, fetched
 * page by page through BookApi.searchQw. initData reads the arguments, builds the adapter and
 * wires small listener classes that call back into this fragment's package-private fields and
 * methods (loadBooks, reloadBooks, openBookDetail), then defers the first load. Filter options
 * come from classify data, read from the disk cache under "CLASSIFY" or requested from the server,
 * and a filter change clears the list and reloads page 1. Only the newest book request is tracked:
 * each load cancels the previous one, and onDestroy cancels the last.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.cache.disk.CacheManager;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.ClassifyData;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.ClassifyResponse;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.view.BookLibraryAdapter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.LibraryFilterDialog;
import com.bravedor.reader.widget.OnLibraryFilterListener;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestHandle;

import java.util.List;

/**
 * 书库
 */
public class BookLibraryFragment extends BaseFragment implements
		OnLibraryFilterListener {
	/**
	 * Asks for the page held in pageIndex when the end of the list is reached, skipping it while a
	 * refresh runs.
	 */
	PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new LastItemListener(this);
	private LibraryFilterDialog filterDialog;
	RefreshListView listView;
	FloatingActionButton topButton;
	BookLibraryAdapter bookAdapter;
	List<SBook> books;
	private BookApi requestManager;

	String title;
	String categoryId;
	/**
	 * Page asked for when the end of the list is reached; it starts at 1, the same page
	 * reloadBooks requests, and nothing in this class changes it.
	 */
	int pageIndex = 1;
	ClassifyData classifyData;

	/**
	 * Set together by onFilterChanged from the filter dialog's selection.
	 */
	int filterSort;
	int filterType;
	int filterWords;
	int filterUpdate;
	int filterFinish;
	int filterStatus;
	private int filterSize;

	CacheManager bookStore;
	/**
	 * Handle of the latest book request, cancelled before the next one is sent and in onDestroy.
	 */
	private RequestHandle pendingRequest;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_booklibrary;
	}

	@Override
	protected void retryLoad() {
		super.retryLoad();
		reloadBooks();
	}

	@Override
	protected void showNetworkError() {
		stateView.showNetworkUnavailable();
	}

	/**
	 * The toast is shown only while no books are listed; the null check covers calls made before
	 * initData creates the adapter.
	 */
	@Override
	protected boolean shouldShowNetworkToast() {
		return bookAdapter == null || bookAdapter.isEmpty();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	@Override
	protected void bindContentView(View contentView) {
		listView = findView(R.id.listview);
		topButton = findView(R.id.btntop);
		// The floating button is tied to the inner ListView, the same view whose header count
		// initData reads.
		topButton.attachToListView(listView.getRefreshableView(), listView);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_filter) {
			showFilterDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void showFilterDialog() {
		// The dialog is created once and reused, with this fragment as its listener.
		if (filterDialog == null) {
			filterDialog = new LibraryFilterDialog(activity);
			filterDialog.setFilterListener(this);
		}
		// Nothing opens until classify data exists, and the data is pushed into the dialog only
		// while it has none.
		if (classifyData != null) {
			if (filterDialog.hasNoData()) {
				filterDialog.setData(classifyData);
			}
			filterDialog.show();
		}
	}

	@Override
	public void onFilterChanged(int type, int sortType, int wordsType,
			int updateType, int finishType, int articleSize) {
		filterType = type;
		filterSort = sortType;
		filterWords = wordsType;
		filterUpdate = updateType;
		filterFinish = finishType;
		filterSize = articleSize;
		// Existing rows are cleared before page 1 is asked for again with the new filter values.
		bookAdapter.clearItems();
		reloadBooks();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// The fragment must be created with arguments holding "title" and "id"; without them
		// getArguments() returns null and the next line throws.
		Bundle args = getArguments();
		title = args.getString("title");
		categoryId = args.getString("id");
		bookStore = CacheManager.getInstance(activity);
		requestManager = BookApi.getInstance(activity);
		bookAdapter = new BookLibraryAdapter(activity);
		listView.setAdapter(bookAdapter);
		listView.setOnRefreshListener(new RefreshListener(this));
		ListView innerList = listView.getRefreshableView();
		// Read after the adapter is set and passed to the click listener so tapped positions can
		// be offset past header rows.
		int headerViewsCount = innerList.getHeaderViewsCount();
		listView.setOnItemClickListener(new BookItemClickListener2(this,
				headerViewsCount));
		topButton.setOnClickListener(new ScrollToTopListener(this));
		// The first load is not started here; a RefreshRunnable is posted on the list view to run
		// 600 ms later.
		scheduleLoad(savedInstanceState);
	}

	final void reloadBooks() {
		loadBooks(1);
	}

	/**
	 * 请求分类
	 */
	final void loadClassify() {
		// A cached classify response is used directly; only a cache miss sends a request, whose
		// callback gets this fragment.
		ClassifyResponse classify = bookStore.getObject("CLASSIFY",
				ClassifyResponse.class);
		if (classify == null) {
			requestClassify();
		} else {
			classifyData = classify.getData();
		}
	}

	private void requestClassify() {
		requestManager.getQwListSet(new ClassifyCallback(this, activity,
				ClassifyResponse.class));
	}

	void openBookDetail(SBook book) {
		Navigator.openBookDetail(activity, book.id, book.booktitle);
	}

	void loadBooks(int page) {
		// With no network no request is sent; the list's refreshWithDelay is called instead.
		if (!checkNetwork()) {
			listView.refreshWithDelay();
		} else {
			// The previous request is cancelled first so only one page request is held at a time;
			// the callback is given the page number it asked for.
			HttpUtils.cancel(pendingRequest);
			pendingRequest = requestManager.searchQw(page, title, categoryId,
					new BooksCallback(this, activity, BooksResponse.class, page));
		}
	}

	private void scheduleLoad(final Bundle savedInstanceState) {
		listView.postDelayed(new RefreshRunnable(this,
				savedInstanceState), 600);
	}

	@Override
	public void onDestroy() {
		// Cancelled before the fragment's own teardown so the last book request is dropped along
		// with it.
		HttpUtils.cancel(pendingRequest);
		super.onDestroy();
	}
}
