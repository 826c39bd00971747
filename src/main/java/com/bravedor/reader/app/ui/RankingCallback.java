/*
 * Handles the ranking request for RankingFragment. It shows the loading state on start, the
 * content on finish and the error view on failure, and on success it stores topData and builds the
 * sections.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.TopResponse;

import org.apache.http.Header;

class RankingCallback extends JsonHandler<TopResponse> {

	final RankingFragment fragment;

	RankingCallback(RankingFragment fragment, Context context,
			Class<TopResponse> clazz) {
		super(context, clazz);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable error) {
		super.onFailure(statusCode, headers, responseString, error);
		fragment.stateView.showError(statusCode, error);
	}

	@Override
	public void onSuccess(TopResponse response) {
		super.onSuccess(response);
		fragment.topData = response.getData();
		// Null data leaves the container empty; showContent still runs in onFinish.
		if (fragment.topData != null)
			fragment.showRankings();
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.showLoadingState();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// The async HTTP library calls onFinish after both success and failure, so the loading
		// state is cleared either way.
		fragment.showContent();
	}

}
