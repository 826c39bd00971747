/*
 * Handles guide page responses for GuideFragment. A parsed success regroups the flat guide list by
 * group name in first-seen order, then replaces or extends guideGroups depending on whether page 1
 * was requested. Page 1's raw JSON is cached, and the page either advances or load-more stops once
 * the group count reaches Total. Start, error and finish callbacks toggle the loading state and
 * the refresh indicator.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.util.Log;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.Guide;
import com.bravedor.reader.response.GuideResponse;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.apache.http.Header;

class GuideResponseHandler extends JsonHandler<GuideResponse> {

    final GuideFragment fragment;

    GuideResponseHandler(GuideFragment fragment, Context context, Class<GuideResponse> responseClass) {
        super(context, responseClass);
        this.fragment = fragment;
    }

    public void onGuideSuccess(int statusCode, Header[] headers, String content, GuideResponse response) {
        super.onParsed(statusCode, headers, content, response);
        // A null response or a false result skips every list update; the refresh and content calls
        // at the end still run.
        if (response != null&&response.getResult()) {
            ArrayList<String> groupNames = new ArrayList<>();
            for (int i = 0; i < response.getData().size(); i++) {
                groupNames.add(response.getData().get(i).getGroupName());
            }
            // Removes duplicate group names, keeping the server's order of first appearance.
            // Example: names A, B, A give two groups, A then B.
            LinkedHashSet<String> uniqueNames = new LinkedHashSet<>(groupNames); //去除重复元素
            groupNames.clear();
            groupNames.addAll(uniqueNames);

            // Page 1 drops the old groups so a refresh replaces the list; later pages append.
            if (fragment.page == 1) {
                fragment.guideGroups.clear();
            }
            // Each unique name becomes one group holding every guide with that name in server
            // order, e.g. A1, B1, A2 gives [A1, A2] and [B1]. A name already seen on an earlier
            // page starts a new group, because groups are never merged across pages.
            for (int i = 0; i < groupNames.size(); i++) {
                ArrayList<Guide> group = new ArrayList<>();
                for (int j = 0; j < response.getData().size(); j++) {
                    if (response.getData().get(j).getGroupName().equals(groupNames.get(i))) {
                        group.add(response.getData().get(j));
                    }
                }
                fragment.guideGroups.add(group);
            }

            if (fragment.page == 1) {
                fragment.cacheManager.putText(GuideFragment.cacheKey, content);
                fragment.adapter.setItems(fragment.guideGroups);
                fragment.listView.showFooter();
                // Reattached on page 1 because reaching the end on an earlier load sets the
                // listener to null.
                fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
                 fragment.listView.updateLastUpdatedLabel();
            } else {
                fragment.adapter.setItems(fragment.guideGroups);
            }
            for (int i = 0; i < groupNames.size(); i++) {
                Log.i("VVVV", groupNames.get(i));
            }
            // Counts groups, not guides, against Total. Example: Total 5 with 3 groups loaded
            // advances page; with 5 groups it hides the footer and removes load-more.
            if (fragment.guideGroups.size() >= response.Total) {
                Log.i("VVVV","DDDDDD");
                fragment.listView.hideFooter();
                fragment.listView.setOnLastItemVisibleListener(null);
            } else {
                fragment.page++;
            }

        }
        // onError and onFinish also make these two calls, so the indicator and content are
        // restored on every path.
        fragment.listView.refreshWithDelay();
        fragment.showContent();
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String content, GuideResponse response) {
        this.onGuideSuccess(statusCode, headers, content, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        super.onFailure(statusCode, headers, content, throwable);
        // The error state appears only when the list is still empty, so a failed later page keeps
        // the rows already shown.
        if (fragment.shouldShowNetworkToast()) {
            fragment.stateView.showError(statusCode, throwable);
        }
    }

    @Override
    public void onFailure(int statusCode,Header[] headers, byte[] response ,Throwable throwable){
        super.onFailure(statusCode, headers, response, throwable);
    }
    public void handleGuideResponse(GuideResponse response) {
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
        // The loading state is shown only when no pull refresh is running and the list is still
        // empty, so rows already shown stay visible while more pages load.
        if (!fragment.listView.isRefreshing()) {
            if (fragment.shouldShowNetworkToast()) {
                fragment.showLoadingState();
            }
        }

    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.listView.refreshWithDelay();
        fragment.showContent();
    }
}
