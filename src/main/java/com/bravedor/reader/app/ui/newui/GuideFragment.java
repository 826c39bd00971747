/*
 * Guide screen that shows groups of guides in a pull-to-refresh list loaded page by page. initData
 * wires the adapter, pull-to-refresh, load-more and back-to-top listeners, then loads the first
 * page. requestGuides passes page and the constant 4 to BookApi.getReading with a
 * GuideListHandler, first cancelling any request still pending. Reaching the last item requests
 * the current page through GuideLoadMoreListener. Retry resets page to firstPage before loading.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.cache.disk.CacheManager;
import com.bravedor.reader.model.Guide;
import com.bravedor.reader.response.GuideResponse;
import com.bravedor.reader.view.GuideAdapter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;

/**
 * 导读。
 *
 */
public class GuideFragment extends BaseFragment {

    static String guideCacheKey = "CACHE_GUIDE_NAME";

    RefreshListView listView;
    GuideAdapter adapter;

    CacheManager guideCache;
    private BookApi apiClient;
    private FloatingActionButton backToTopButton;
    /**
     * Page that resetAndLoad returns to. page holds the page number the next request sends.
     */
    private int firstPage = 1;
    int page = 1;
    /**
     * Backing list handed to the adapter in initData.
     */
    ArrayList<ArrayList<Guide>> guideGroups = new ArrayList<ArrayList<Guide>>();
    PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new GuideLoadMoreListener(this);

    private RequestHandle pendingRequest = null;

    public GuideFragment() {
        // Required empty public constructor
    }

    public static GuideFragment newInstance() {
        GuideFragment fragment = new GuideFragment();
        fragment.tag = "导读";
        return fragment;
    }

    final void loadCurrentPage() {
        requestGuides();
    }

    private void requestGuides() {
        // Without a network, no request is sent and page is unchanged; the list's refreshWithDelay
        // is called instead.
        boolean hasNetwork = checkNetwork();
        if (!hasNetwork) {
            listView.refreshWithDelay();
        } else {
            // Cancelling the previous request first means overlapping refresh and load-more
            // triggers leave only the newest request pending.
            HttpUtils.cancel(pendingRequest);
            GuideListHandler handler = new GuideListHandler(this, activity, GuideResponse.class);
            pendingRequest = apiClient.getReading(page, 4, handler);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        resetAndLoad();
    }

    @Override
    protected boolean isNetworkErrorRetryable() {
        // Reports a network error as retryable only while the adapter is missing or empty.
        return (adapter == null || adapter.isEmpty());
    }

    @Override
    protected void onNetworkUnavailable() {
        stateView.showNetworkUnavailable();
    }

    /**
     * Called from initData and onRetry. It rewinds to firstPage and requests that page.
     */
    void resetAndLoad() {
        page = firstPage;
        loadCurrentPage();
    }

    @Override
    protected void initView(View view) {
        listView = findView(R.id.listview);
        backToTopButton = findView(R.id.btntop);
        // Ties the back-to-top button to the scrolling of the inner ListView.
        backToTopButton.attachToListView(listView.getRefreshableView(), listView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        guideCache = CacheManager.getInstance(activity);
        apiClient = BookApi.getInstance(activity);
        adapter = new GuideAdapter(activity);
        adapter.setItems(guideGroups);
        listView.setOnLastItemVisibleListener(loadMoreListener);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ListRefreshListener(this));
        ListView innerList = listView.getRefreshableView();
        innerList.getHeaderViewsCount();
        backToTopButton.setOnClickListener(new ScrollToTopClickListener(this));
        resetAndLoad();
    }

    @Override
    public void onDestroy() {
        // Cancels the last pending request, if any, before the base class tears the fragment down.
        HttpUtils.cancel(pendingRequest);
        super.onDestroy();

    }
}
