/*
 * Shows hot-search titles as clickable tags. initData first renders any list cached under
 * "HOT_SEARCH", then requests a fresh one, which HotSearchResponseHandler stores in hotSearchItems
 * before it re-renders the tags and rewrites the cache. Each tag carries its HotSearchItem, so one
 * shared click listener can open that book's detail screen.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.cache.disk.CacheManager;
import com.bravedor.reader.model.HotSearchItem;
import com.bravedor.reader.response.HotSearchResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.widget.FloatLayout;

import java.util.List;

public class HotSearchFragment extends BaseFragment {

    private FloatLayout tagContainer;

    List<HotSearchItem> hotSearchItems;

    CacheManager cacheManager;

    private com.loopj.android.http.RequestHandle requestHandle;

    SearchFragment searchFragment;

    private View.OnClickListener tagClickListener = new HotSearchClickListener(this);

    public static HotSearchFragment newInstance() {
        HotSearchFragment fragment = new HotSearchFragment();
        fragment.dataLoaded = true;
        return fragment;
    }

    private void loadCachedHotSearch() {
        HotSearchResponse cache = cacheManager.getObject("HOT_SEARCH", HotSearchResponse.class);
        // A missing cache entry, missing data or an empty list leaves hotSearchItems unchanged,
        // null on a first load, so nothing is rendered from cache.
        if (cache != null && cache.getData() != null) {
            List<HotSearchItem> list = cache.getData();
            if (!AppUtils.isEmpty(list)) {
                this.hotSearchItems = list;
            }
        }
    }

    /**
     * Clears the container first so tags from an earlier render are not duplicated; hotSearchItems
     * must be non-null. Example: a cached list of 3 followed by a fresh list of 5 leaves exactly 5
     * tags.
     */
    final void renderTags() {
        tagContainer.removeAllViews();
        for (int i = 0, size = hotSearchItems.size(); i < size; i++) {
            HotSearchItem item = hotSearchItems.get(i);
            View itemView = layoutInflater.inflate(R.layout.item_search_history, null);
            TextView tvTag = (TextView) itemView.findViewById(R.id.tvtitle);
            tvTag.setText(item.booktitle);
            // The clicked view carries its item so HotSearchClickListener can read the id and
            // title.
            tvTag.setTag(item);
            tvTag.setOnClickListener(tagClickListener);
            tagContainer.addView(itemView);
        }
    }

    /**
     * Without a network nothing is requested. The handle is kept so that onDestroy() can cancel the
     * request.
     */
    private void requestHotSearch() {
        if (checkNetwork()) {
            requestHandle = BookApi.getInstance(activity).getSearchHot(new HotSearchResponseHandler(this, activity, HotSearchResponse.class));
        }
    }

    void openBook(final long bookId, final String bookTitle) {
        Navigator.openBookDetail(activity, bookId, bookTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotsearch;
    }

    @Override
    protected void retryLoad() {
        super.retryLoad();
        requestHotSearch();
    }

    @Override
    protected void showNetworkError() {
        stateView.showNetworkUnavailable();
    }

    @Override
    protected boolean shouldShowNetworkToast() {
        // True while there is nothing to show, as before either the cache or the network supplies
        // items.
        return hotSearchItems == null || hotSearchItems.isEmpty();
    }

    @Override
    protected void bindContentView(View view) {
        tagContainer = (FloatLayout) findView(R.id.vfloatlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cacheManager = CacheManager.getInstance(activity);
        loadCachedHotSearch();
        // Cached tags appear at once; the request below can replace them once the network answers.
        if (!AppUtils.isEmpty(hotSearchItems)) {
            renderTags();
        }
        requestHotSearch();
    }

    @Override
    public void onDestroy() {
        HttpUtils.cancel(requestHandle);
        super.onDestroy();
    }
}
