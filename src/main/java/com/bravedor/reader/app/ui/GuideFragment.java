/*
 * Shows a paged, pull-to-refresh list of reading guides grouped by name. initData wires the
 * adapter and the load-more, refresh and back-to-top listeners, then calls refresh, which resets
 * page to 1 and requests it. GuideResponseHandler fills guideGroups, advances page and caches page
 * 1, and onDestroy cancels the pending request.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.cache.disk.CacheManager;
import com.bravedor.reader.model.Guide;
import com.bravedor.reader.response.GuideResponse;
import com.bravedor.reader.view.GuideAdapter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;

import java.util.ArrayList;

public class GuideFragment extends BaseFragment {

    RefreshListView listView;

    /**
     * Static so GuideResponseHandler writes the cached first page under this same key.
     */
    static String cacheKey = "CACHE_GUIDE_NAME";

    private FloatingActionButton backToTopButton;

    GuideAdapter adapter;

    /**
     * Shared with GuideResponseHandler and the adapter; each inner list holds the guides of one
     * group name.
     */
    ArrayList<ArrayList<Guide>> guideGroups = new ArrayList<ArrayList<Guide>>();

    /**
     * Next page to request: refresh resets it to 1 and the response handler increments it while
     * more groups remain.
     */
    int page = 1;
    private int defaultPage = 1;

    private com.loopj.android.http.RequestHandle requestHandle;
    private BookApi apiService;
    CacheManager cacheManager;

    public static GuideFragment newInstance() {
        GuideFragment fragment = new GuideFragment();
        fragment.tag = "导读";
        return fragment;
    }

    com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new GuideLoadMoreListener(this);

    final void loadPage() {
        requestGuides();
    }

    private void requestGuides() {
        // Without a network no request is made; the list only gets refreshWithDelay.
        if (!this.checkNetwork()) {
            listView.refreshWithDelay();
        } else {
            // Cancels any earlier request so that only the most recent page request delivers
            // results.
            HttpUtils.cancel(requestHandle);
            requestHandle = apiService.getReading(page, 200, new GuideResponseHandler(this, activity, GuideResponse.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void retryLoad() {
        super.retryLoad();
        refresh();
    }

    @Override
    protected void showNetworkError() {
        stateView.showNetworkUnavailable();
    }

    @Override
    protected boolean shouldShowNetworkToast() {
        // True while nothing is shown yet, including before initData creates the adapter, so
        // errors and the loading state take over the screen only for an empty list.
        return adapter == null || adapter.isEmpty();
    }


    void refresh() {
        page = 1;
        loadPage();
    }

    @Override
    protected void bindContentView(View view) {
        listView = (RefreshListView) findView(R.id.listview);
        backToTopButton = (FloatingActionButton) findView(R.id.btntop);
        backToTopButton.attachToListView(listView.getRefreshableView(), listView);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        cacheManager = CacheManager.getInstance(activity);
        apiService = BookApi.getInstance(activity);
        adapter = new GuideAdapter(activity);
        adapter.setItems(guideGroups);
        listView.setOnLastItemVisibleListener(loadMoreListener);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new GuideRefreshListener(this));
        listView.getRefreshableView().getHeaderViewsCount();

        backToTopButton.setOnClickListener(new GuideScrollTopListener(this));
        refresh();
    }

    @Override
    public void onDestroy() {
        // requestHandle can still be null here if no request was ever made, as when checkNetwork
        // failed.
        HttpUtils.cancel(requestHandle);
        super.onDestroy();
    }

}
