package com.bravedor.reader.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravedor.reader.R;

public class EmptyStateView {

	private View rootView;

	protected TextView titleView;

	protected TextView messageView;

	protected ProgressBar progressBar;

	private Button retryButton;

	private View centerView;

	/**
	 * Create empty state view with root view
	 * 
	 * @param rootView
	 */
	public EmptyStateView(View rootView) {
		this.rootView = rootView;
		findViews();
	}

	/**
	 * Call {@link View#findViewById(int)} on root {@link View} to find all
	 * sub-views
	 */
	private void findViews() {
		centerView = rootView.findViewById(R.id.vcenter);
		titleView = (TextView) rootView.findViewById(R.id.tvemptytitle);
		messageView = (TextView) rootView.findViewById(R.id.tvemptymessage);
		retryButton = (Button) rootView.findViewById(R.id.btnrefresh);
		progressBar = (ProgressBar) rootView.findViewById(R.id.pbempty);
	}

	/**
	 * Show an error message together with the retry button
	 * 
	 * @param resId
	 *            0 shows the network error message, any other value the
	 *            server error message
	 * @param error
	 *            Exception that caused this state
	 */
	public EmptyStateView showError(int resId, Throwable error) {
		// Only whether resId is 0 matters. Neither its value nor error is displayed.
		if (resId == 0) {
			showEmpty("网络异常", "请检查网络设置");
		} else {
			showEmpty("Oh", "服务端开了会小差");
		}
		showRetry();
		return this;
	}

	/**
	 * Show title without a message
	 * 
	 * @param content
	 * @return this view
	 */
	public EmptyStateView showEmptyTitle(CharSequence content) {
		// The null message clears any message left from an earlier call.
		showEmpty(content, null);
		return this;
	}

	/**
	 * Show empty state with title and message populated in the text views
	 * 
	 * @param title
	 * @param message
	 * @return this view
	 */
	public EmptyStateView showEmpty(CharSequence title, CharSequence message) {
		// The retry button is not touched, so it keeps whatever visibility it last had.
		rootView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);

		centerView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		messageView.setText(message);

		return this;
	}

	/**
	 * Hide the entire view
	 */
	public void hide() {
		// Children keep their visibility, so each show method resets what it displays.
		rootView.setVisibility(View.GONE);
	}

	/**
	 * Show the content once loading ends: the view goes unless it holds a message
	 */
	public void showContent() {
		if (centerView.getVisibility() == View.VISIBLE) {
			hideProgress();
		} else {
			hide();
		}
	}

	/**
	 * Set the on click listener for the retry button
	 * 
	 * @param listener
	 */
	public void setRetryListener(View.OnClickListener listener) {
		retryButton.setOnClickListener(listener);
	}

	/**
	 * Set the text of the retry button
	 * 
	 * @param retryText
	 * @return this view
	 */
	public EmptyStateView setRetryText(CharSequence retryText) {
		retryButton.setText(retryText);
		return this;
	}

	/**
	 * Set on click listener on the entire layout.
	 * 
	 * This also always makes the complete view clickable which will prevent any
	 * other view under this layout to receive click events.
	 * 
	 * @param l
	 *            The listener that will receive on click events
	 */
	public void setRootClickListener(View.OnClickListener l) {
		rootView.setOnClickListener(l);
	}

	/**
	 * Show loading view with progress bar
	 */
	public void showLoading() {
		// Hides centerView, so titles and messages from an earlier state are not seen while
		// loading.
		rootView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);

		centerView.setVisibility(View.GONE);
	}

	/**
	 * Hide the indeterminate progress bar
	 * 
	 * @return this view
	 */
	public EmptyStateView hideProgress() {
		progressBar.setVisibility(View.GONE);
		return this;
	}

	/**
	 * Show the retry button
	 * 
	 * @return this view
	 */
	public EmptyStateView showRetry() {
		retryButton.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Show network unavailable message
	 * 
	 * @return this view
	 */
	public EmptyStateView showNetworkUnavailable() {
		showEmpty("网络不可用", "请检查网络连接后点击刷新");
		showRetry();
		return this;
	}
}
