/*
 * Shows the user's charge records in a paged pull-to-refresh list, filtered by period through an
 * options-menu dialog. initData builds the adapter and listeners and requests page 1.
 * MemberApi.logPay sends each page request, and ChargeRecordCallback writes the results back into
 * listView, adapter, records and page. Reaching the end loads the stored page, pulling down
 * reloads page 1, and choosing a filter clears the list and reloads. onDestroy cancels the pending
 * request.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.ChargeRecord;
import com.bravedor.reader.response.ChargeRecordResponse;
import com.bravedor.reader.widget.FilterItem;
import com.bravedor.reader.widget.RecordFilterDialog;
import com.bravedor.reader.widget.RecordFilterListener;
import com.bravedor.reader.widget.RefreshListView;

import java.util.List;

public class ChargeRecordActivity2 extends BaseFragment implements
        RecordFilterListener {

    RefreshListView listView;
    ChargeRecordAdapter adapter;
    List<ChargeRecord> records;
    private RecordFilterDialog filterDialog;
    private MemberApi chargeService;
    private com.loopj.android.http.RequestHandle request;
    /**
     * Next page for load-more; ChargeRecordCallback sets it to the loaded page plus one.
     */
    int page = 1;

    /**
     * Filter id sent with each request: 0 from the first dialog entry, 1 from the second.
     */
    private int filterMode = 0;

    com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new ChargeRecordLoadMoreListener(
            this);

    private void showFilterDialog() {
        // The dialog is built once and reused, so its filters and listener are set only on the
        // first show.
        if (filterDialog == null) {
            filterDialog = new RecordFilterDialog(activity);
            FilterItem[] items = new FilterItem[]{
                    new FilterItem(0, "本月"),
                    new FilterItem(1, "全部") };
            filterDialog.setFilters(items);
            filterDialog.setFilterListener(this);
        }

        filterDialog.show();
    }

    final void loadFirstPage() {
        loadPage(1);
    }

    void loadPage(int page) {
        // Offline, no request is sent and the list only gets refreshWithDelay.
        if (!checkNetwork()) {
            listView.refreshWithDelay();
        } else {
            request = chargeService.logPay(page, filterMode,
                    new ChargeRecordCallback(this, activity,
                            ChargeRecordResponse.class, page));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chargerecord;
    }

    @Override
    protected void retryLoad() {
        super.retryLoad();
        loadFirstPage();
    }

    @Override
    protected void showNetworkError() {
        stateView.hide();
    }

    @Override
    protected boolean shouldShowNetworkToast() {
        // ChargeRecordCallback uses this to show loading, errors and the empty hint in the state
        // view only while no rows are listed.
        return adapter == null || adapter.isEmpty();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_record, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    protected void bindContentView(View view) {
        listView = (RefreshListView) findView(R.id.listview);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFilterSelected(int filterId) {
        filterMode = filterId;
        // Rows are cleared before the reload so records from the old filter are not shown while
        // page 1 loads.
        adapter.clearItems();
        loadFirstPage();
    }

    @Override
    protected void initData(Bundle bundle) {
        setHasOptionsMenu(true);
        chargeService = MemberApi.getInstance(activity);
        adapter = new ChargeRecordAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ChargeRecordRefreshListener(this));
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        HttpUtils.cancel(request);
        super.onDestroy();
    }


}
