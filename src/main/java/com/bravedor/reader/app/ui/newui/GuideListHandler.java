/*
 * Handles a paged guide request for GuideFragment. A successful response is split into one list
 * per distinct group name, in order of first appearance. Page 1 replaces the fragment's groups and
 * caches the raw text, and later pages append to them. It then either advances fragment.page or
 * turns off load-more, and every outcome ends the refresh and shows content.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.Guide;
import com.bravedor.reader.response.GuideResponse;

import java.util.ArrayList;

import org.apache.http.Header;

class GuideListHandler extends JsonHandler<GuideResponse> {

    final GuideFragment fragment;

    GuideListHandler(GuideFragment fragment, Context context, Class<GuideResponse> responseClass) {
        super(context, responseClass);
        this.fragment = fragment;
    }

    /**
     * Removes later repeats in place using equals, keeping each value's first occurrence, and
     * returns the same list. Example: [A, B, A, C, B] becomes [A, B, C].
     */
    public ArrayList removeDuplicates(ArrayList list) {
        for (int i = 0; i < list.size() - 1; i++) {
            // Walking j downward means each removal never shifts an element that is still to be
            // checked.
            for (int j = list.size() - 1; j > i; j--) {
                //先查找元素，如果有相同的则元素则移除
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String responseString, GuideResponse response) {

        super.onParsed(statusCode, headers, responseString, response);

        if (response != null && response.getResult()) {
            //将返回的guide拆分为多个section
            ArrayList groupNames = new ArrayList();
            for (int i = 0; i < response.getData().size(); i++) {
                groupNames.add(response.getData().get(i).getGroupName());
            }
            // sectionList is the groupNames object itself, now holding each name once.
            ArrayList sectionList = removeDuplicates(groupNames);


            //重置adapter
            if (fragment.page == 1) {
                fragment.guideGroups.clear();
            }

            //按照section置放入adapter
            for (int i = 0; i < sectionList.size(); i++) {
                // Each section collects every guide with that group name, in response order.
                // Groups X, Y, X give [[g1, g3], [g2]].
                ArrayList items = new ArrayList<Guide>();
                for (int j = 0; j < response.getData().size(); j++) {
                    if (response.getData().get(j).getGroupName().equals(sectionList.get(i))) {
                        items.add(response.getData().get(j));
                    }
                }
                // Later pages append, so a group name already seen on an earlier page gets a
                // second, separate group.
                fragment.guideGroups.add(items);
            }

            // 显示对应列表
            if (fragment.page == 1) {
                // Only the first page's raw response is cached, under the fragment's static key.
                fragment.guideCache.putText(GuideFragment.guideCacheKey, responseString);
                fragment.adapter.setItems(fragment.guideGroups);
                fragment.listView.showFooter();
                // 每次加载完毕都需要重新设置上拉监听器
                fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
                fragment.listView.updateLastUpdatedLabel();
            } else {
                fragment.adapter.setItems(fragment.guideGroups);
            }

            // Compares the number of groups held with response.Total. When it is reached,
            // load-more is switched off; otherwise page is advanced for the next load.
            if (fragment.guideGroups.size() >= response.Total) {
                // 如果已经完成了最后一页，就禁用“加载更多”功能
                fragment.listView.hideFooter();
                fragment.listView.setOnLastItemVisibleListener(null);
            } else {
                fragment.page++;
            }
        }
        fragment.listView.refreshWithDelay();
        fragment.showContent();

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        // The error state is shown only when the fragment reports the error as retryable.
        if (fragment.isNetworkErrorRetryable()) {
            fragment.stateView.showError(statusCode, throwable);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        super.onFailure(statusCode, headers, errorResponse, e);
    }

    public void handleGuideResponse(GuideResponse response) {
        // onError comes here, and the refresh is ended and content shown after the base handling.
        super.onError(response);

        fragment.listView.refreshWithDelay();
        fragment.showContent();
    }

    @Override
    public void onError(GuideResponse response) {
        handleGuideResponse(response);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 显示进度
        if (!fragment.listView.isRefreshing() && fragment
                .isNetworkErrorRetryable()) {
            // Skipped while the list is already refreshing or when isNetworkErrorRetryable() is
            // false.
            fragment.showLoading();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Repeats the same two calls that onParsed and handleGuideResponse make.
        fragment.listView.refreshWithDelay();
        fragment.showContent();
    }
}
