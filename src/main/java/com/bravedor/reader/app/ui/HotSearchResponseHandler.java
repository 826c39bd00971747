/*
 * Applies the hot-search response to HotSearchFragment. On a true result it stores the list and,
 * only when that list is non-empty, renders the tags and caches the raw JSON. Start shows loading,
 * finish shows content, and errors or failures show the error state.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.HotSearchResponse;
import com.bravedor.reader.util.AppUtils;

import org.apache.http.Header;

class HotSearchResponseHandler extends JsonHandler<HotSearchResponse> {

    final HotSearchFragment fragment;

    HotSearchResponseHandler(HotSearchFragment fragment, Context context, Class<HotSearchResponse> responseClass) {
        super(context, responseClass);
        this.fragment = fragment;
    }

    public void onHotSearchSuccess(int statusCode, Header[] headers, String content, HotSearchResponse response) {
        super.onParsed(statusCode, headers, content, response);
        // response must be non-null, since getResult is called without a check.
        if (response.getResult()) {
            // Assigned even when empty, which clears the items but leaves the earlier tags on
            // screen and the cache unchanged.
            fragment.hotSearchItems = response.getData();
            if (!AppUtils.isEmpty(fragment.hotSearchItems)) {
                fragment.renderTags();
                fragment.cacheManager.putText("HOT_SEARCH", content);
            }
        }
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String content, HotSearchResponse response) {
        this.onHotSearchSuccess(statusCode, headers, content, response);
    }

    public void handleHotSearchResponse(HotSearchResponse response) {
        super.onError(response);
        // Shown even when tags are already on screen, unlike the guide handler.
        fragment.stateView.showError(-1, null);
    }

    @Override
    public void onError(HotSearchResponse response) {
        handleHotSearchResponse(response);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showLoadingState();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable throwable) {
        super.onFailure(statusCode, headers, content, throwable);
        fragment.stateView.showError(statusCode, throwable);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.showContent();
    }
}
