/*
 * Handles one page of comment topics for BookCommentsFragment. onStart shows loading only while
 * the adapter is empty, and onFinish ends the refresh and shows content. onSuccess renders the
 * page, and onError shows an empty-state prompt that invites the first comment. Page 1 replaces
 * the fragment's topics and re-attaches load-more, while later pages are appended. After each
 * success the fragment's page becomes this handler's page plus one. Once the loaded topics reach
 * the server total, the footer and the load-more listener are removed.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.response.TopicsResonse;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import org.apache.http.Header;

class TopicsResponseHandler extends JsonHandler {
	final BookCommentsFragment parentFragment;
	private final int page;

	TopicsResponseHandler(BookCommentsFragment parentFragment,
			Context context, Class resultClass, int page) {
		super(context, resultClass);
		this.parentFragment = parentFragment;
		this.page = page;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		if (parentFragment.isNetworkErrorRetryable()) {
			parentFragment.stateView.showError(statusCode, throwable);
		}
	}

	public void showNoComments(TopicsResonse response) {
		super.onError(response);
		if (parentFragment.isNetworkErrorRetryable()) {
			parentFragment.showMessage("暂无评论");
			parentFragment.stateView.setRetryText("快来抢沙发");
			parentFragment.stateView.showRetry();
			// Here the retry button opens AddCommentActivity instead of reloading.
			parentFragment.stateView.setRetryListener(new AddCommentClickListener(this));
		}
	}

	@Override
	public void onSuccess(Response result) {
		renderTopics((TopicsResonse) result);
	}

	@SuppressWarnings("unchecked")
	public void renderTopics(TopicsResonse response) {
		super.onSuccess(response);
		List<Topic> data = response.getData();
		parentFragment.adapter.emptyView.setVisibility(View.GONE);
		try {
			parentFragment.adapter.commentCountView.setText("(" + response.getTotal() + ")");
		} catch (Exception e) {
		}
		if (page == 1) {
			parentFragment.topics = data;
			parentFragment.listView.showFooter();
			parentFragment.listView
					.setOnLastItemVisibleListener(parentFragment.loadMoreListener);
			parentFragment.listView.updateLastUpdatedLabel();
			parentFragment.adapter.setItems(parentFragment.topics);
		} else {
			parentFragment.adapter.appendItems(data);
		}
		// Example: a handler created for page 2 sets the fragment's next page to 3 on success.
		parentFragment.page = page + 1;
		// Compares the count of loaded topics with the server's total. Example: a total of 25 with
		// 25 loaded hides the footer and stops further load-more requests.
		if (parentFragment.topics.size() >= response.getTotal()) {
			parentFragment.listView.hideFooter();
			parentFragment.listView.setOnLastItemVisibleListener(null);
		}
	}

	@Override
	public void onError(Response result) {
		showNoComments((TopicsResonse) result);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (parentFragment.adapter.isEmpty()) {
			parentFragment.showLoading();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after both success and failure, so the refresh indicator ends and the content view
		// shows either way.
		parentFragment.listView.refreshWithDelay();
		parentFragment.showContent();
	}
}
