/*
 * Handles the prop-record request from PropRecordFragment. onStart shows the loading state and
 * onFinish shows the content. A failure shows the error with its status code. A non-empty list
 * replaces the fragment's records and refreshes the list.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.response.PropsResponse;
import com.bravedor.reader.util.AppUtils;

import java.util.List;

import org.apache.http.Header;

class PropRecordCallback extends JsonHandler<PropsResponse> {
    final PropRecordFragment fragment;
    PropRecordCallback(PropRecordFragment fragment, Context context,
            Class<PropsResponse> responseType) {
        super(context, responseType);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseText, Throwable error) {
        super.onFailure(statusCode, headers, responseText, error);
        fragment.stateView.showError(statusCode, error);
    }

    @Override
    public void onSuccess(PropsResponse response) {
        super.onSuccess(response);
        List<PropSum> props = response.getData();
        // An empty list leaves the fragment's current records and rows as they were.
        if (!AppUtils.isEmpty(props)) {
            // props is set first because refreshRecords reads it.
            fragment.props = props;
            fragment.refreshRecords();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showLoadingState();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.showContent();
    }
}
