/*
 * Lists the user's order records page by page, for a period picked in a filter dialog (1 or 2).
 * initData creates the adapter and loads page 1. RecordListCallback fills the adapter, records and
 * nextPage, and RecordLoadMoreListener asks for later pages. Choosing a filter clears the list and
 * starts again from page 1. Tapping a record opens the reader and, through loadBookInfo, fetches
 * that book's info so BookInfoCallback can cache it.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.BookInfoData;
import com.bravedor.reader.model.OrderRecord;
import com.bravedor.reader.response.BookResponse;
import com.bravedor.reader.response.OrderRecordResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.widget.FilterItem;
import com.bravedor.reader.widget.RecordFilterDialog;
import com.bravedor.reader.widget.RecordFilterListener;
import com.bravedor.reader.widget.RefreshListView;

import java.util.List;

public class BookRecordFragment extends BaseFragment implements RecordFilterListener {

	RefreshListView listView;
	RecordAdapter adapter;
	List<OrderRecord> records;
	private RecordFilterDialog filterDialog;
	/**
	 * Next page for RecordLoadMoreListener; RecordListCallback sets it to the loaded page plus
	 * one.
	 */
	int nextPage = 1;
	private MemberApi orderRecordApi;
	private com.loopj.android.http.RequestHandle orderRecordRequest;
	/**
	 * Filter id sent with each request; RecordViewHolder also reads it and hides titles when it is
	 * 2.
	 */
	int period = 1;
	com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new RecordLoadMoreListener(this);
	View.OnClickListener itemClickListener = new RecordItemClickListener(this);
	/**
	 * Set by BookInfoCallback from the latest book-info response.
	 */
	BookInfoData bookInfo;
	private com.loopj.android.http.RequestHandle bookInfoRequest;
	private JsonHandler<BookResponse> bookInfoCallback;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bookrecord;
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
		// True while the list has no rows, so RecordListCallback swaps in error or empty screens
		// only when nothing would be hidden.
		return adapter == null || adapter.isEmpty();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.activity_record, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	protected void bindContentView(View rootView) {
		listView = (RefreshListView) findView(R.id.listview);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_filter:
			showFilterDialog();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onFilterSelected(int period) {
		this.period = period;
		// Clearing first keeps rows from the old period off screen while page 1 of the new one
		// loads.
		adapter.clearItems();
		loadFirstPage();
	}

	private void showFilterDialog() {
		// The dialog is built once and reused; ids 1 and 2 are the same period values that
		// RecordViewHolder tests.
		if (filterDialog == null) {
			filterDialog = new RecordFilterDialog(activity);
			final FilterItem[] filters = {
					new FilterItem(1, "本月"), new FilterItem(2, "最近一年累计") };
			filterDialog.setFilters(filters);
			filterDialog.setFilterListener(this);
		}
		filterDialog.show();
	}

	void loadFirstPage() {
		loadOrderRecords(1);
	}

	void loadBookInfo(long bookId) {
		// Passing true shows a toast when offline, and then nothing is requested.
		if (!hasNetwork(true))
			return;
		bookInfoCallback = new BookInfoCallback(this, activity,
				BookResponse.class, bookId);
		bookInfoRequest = BookApi.getInstance(activity).getBookInfo(bookId,
				bookInfoCallback);
	}

	protected boolean hasNetwork(boolean showToast) {
		final boolean networkAvailable = AppUtils.isNetworkAvailable(activity);
		if (showToast && !networkAvailable) {
			Toast.makeText(activity, R.string.network_unavailable,
					Toast.LENGTH_SHORT).show();
		}
		return networkAvailable;
	}

	void loadOrderRecords(int page) {
		// When offline, the pull-to-refresh indicator is still wound down so it does not spin
		// forever.
		if (!checkNetwork()) {
			listView.refreshWithDelay();
			return;
		}
		// The handle is kept so onDestroy() can cancel a pending request.
		orderRecordRequest = orderRecordApi.logOrder(page, period,
				new RecordListCallback(this, activity,
						OrderRecordResponse.class, page));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		orderRecordApi = MemberApi.getInstance(activity);
		adapter = new RecordAdapter(this, activity);
		listView.setAdapter(adapter);
		loadFirstPage();
	}

	@Override
	public void onDestroy() {
		HttpUtils.cancel(orderRecordRequest);
		super.onDestroy();
	}

}
