/*
 * Shows a paged list of top books for one period, which comes from the fragment arguments set by
 * newInstance. initData builds the adapter and listeners and asks for page 1. Pull-to-refresh, the
 * load-more listener and retryLoad all go through loadBooks, which hands each response to a
 * BookListHandler tagged with its page number. Tapping a row opens the book's detail screen, and
 * the held request is cancelled in onDestroy.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.view.BookLibraryAdapter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;

import java.util.List;

public class BookLibraryFragment extends BaseFragment {

	RefreshListView listView;
	/**
	 * Page to request when the last row becomes visible; BookLibraryLoadMoreListener reads it.
	 */
	int nextPage = 1;
	private int period;
	FloatingActionButton topButton;
	private BookApi bookApi;
	BookLibraryAdapter adapter;
	com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new BookLibraryLoadMoreListener(this);
	List<SBook> books;
	private com.loopj.android.http.RequestHandle bookRequest;

	final void loadFirstPage() {
		loadBooks(1);
	}

	void openBook(SBook book) {
		Navigator.openBookDetail(activity, book.id, book.booktitle);
	}

	public static BookLibraryFragment newInstance(int period) {
		BookLibraryFragment fragment = new BookLibraryFragment();
		Bundle args = new Bundle();
		// Key "d" must match the one read in initData.
		args.putInt("d", period);
		fragment.setArguments(args);
		return fragment;
	}

	void loadBooks(int page) {
		// Without network, the stateView message appears only when no books are shown yet, and a
		// running pull-to-refresh is wound down so its spinner does not hang.
		if (!checkNetwork()) {
			if (shouldShowNetworkToast()) {
				stateView.showNetworkUnavailable();
			}
			if (listView.isRefreshing()) {
				listView.refreshWithDelay();
			}
			return;
		}
		bookRequest = bookApi.getTopBooks(page, period,
				new BookListHandler(this, activity, BooksResponse.class, page));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_booklibrary;
	}

	@Override
	protected void retryLoad() {
		super.retryLoad();
		loadFirstPage();
	}

	@Override
	protected void showNetworkError() {
		stateView.showNetworkUnavailable();
	}

	@Override
	protected boolean shouldShowNetworkToast() {
		// True while nothing is listed, so errors take over the screen only when there is no
		// content to keep.
		return adapter == null || adapter.isEmpty();
	}

	@Override
	protected void bindContentView(View rootView) {
		listView = (RefreshListView) findView(R.id.listview);
		topButton = (FloatingActionButton) findView(R.id.btntop);
		topButton.attachToListView(listView.getRefreshableView(), listView);

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		period = getArguments().getInt("d");
		bookApi = BookApi.getInstance(activity);
		adapter = new BookLibraryAdapter(activity);
		// Books kept from an earlier view are put back at once with paging switched on.
		if (books != null) {
			adapter.setItems(books);
			listView.setOnLastItemVisibleListener(loadMoreListener);
			listView.showFooter();
		}
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new BookLibraryRefreshListener(this));
		listView.setOnItemClickListener(new BookLibraryItemClickListener(this));
		// Requests page 1 when there is no saved state, or when no books are held to show again.
		if (savedInstanceState == null || books == null)
			loadFirstPage();
		topButton.setOnClickListener(new BookLibraryTopClickListener(this));
	}

	@Override
	public void onDestroy() {
		HttpUtils.cancel(bookRequest);
		super.onDestroy();
	}

}
