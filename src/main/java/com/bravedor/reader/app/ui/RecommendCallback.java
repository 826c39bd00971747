/*
 * Drives RecommendFragment through the recommendation request. onStart shows the loading state,
 * and onSuccess stores the returned TuiData on the fragment and renders it. onFailure shows the
 * status code and error in the state view, and onFinish switches to the content. Each override
 * calls the JsonHandler base first.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.TuiResponse;

import org.apache.http.Header;

class RecommendCallback extends JsonHandler<TuiResponse> {
    final RecommendFragment owner;

    RecommendCallback(RecommendFragment owner, Context context, Class type) {
        super(context, type);
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        super.onFailure(statusCode, headers, response, error);
        owner.stateView.showError(statusCode, error);
    }

    @Override
    public void onSuccess(TuiResponse results) {
        super.onSuccess(results);
        owner.data = results.getData();
        // When the payload is null, owner.data is still overwritten with null, but the sections
        // already on screen are left as they were.
        if (owner.data != null) {
            owner.showRecommend();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showLoadingState();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.showContent();
    }
}
