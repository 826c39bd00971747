// Stand-in for Android-PullToRefresh's PullToRefreshBase: a vertical layout with a plain header above the refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}
	}

	public enum AnimationStyle {
		ROTATE, FLIP
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	static final String PULL_TEXT = "下拉刷新";
	static final String RELEASE_TEXT = "放开以刷新";
	static final String REFRESHING_TEXT = "正在载入...";

	private final Mode mode;
	private final LinearLayout header;
	private final TextView stateText;
	private final TextView labelText;
	private final T refreshableView;
	private final int touchSlop;
	private final int releaseDistance;

	private OnRefreshListener<T> onRefreshListener;
	private boolean refreshing;
	private boolean pulling;
	private float downY;
	boolean overScrollEnabled = true;

	public PullToRefreshBase(Context context) {
		this(context, null, Mode.PULL_FROM_START, AnimationStyle.ROTATE);
	}

	/**
	 * The ptr attributes, ptrMode among them, are not read here, so a view inflated from a layout
	 * always pulls from the start; the library takes its mode from them.
	 */
	public PullToRefreshBase(Context context, AttributeSet attrs) {
		this(context, attrs, Mode.PULL_FROM_START, AnimationStyle.ROTATE);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context, null, mode, AnimationStyle.ROTATE);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
		this(context, null, mode, style);
	}

	/**
	 * The style is ignored here; the library picks a rotating or a flipping header image from it.
	 */
	private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode, AnimationStyle style) {
		super(context, attrs);
		setOrientation(VERTICAL);
		this.mode = mode;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = (int) (64 * getResources().getDisplayMetrics().density);

		header = new LinearLayout(context);
		header.setOrientation(VERTICAL);
		header.setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		header.setPadding(0, pad, 0, pad);
		stateText = new TextView(context);
		labelText = new TextView(context);
		labelText.setVisibility(GONE);
		header.addView(stateText);
		header.addView(labelText);
		header.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its very top, so a downward drag is a pull. */
	protected abstract boolean isReadyForPullStart();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				labelText.setText(label);
				labelText.setVisibility(label == null ? GONE : VISIBLE);
			}
		};
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Shows the refreshing header and calls the refresh listener, as a completed pull does. */
	public void setRefreshing() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		pulling = false;
		stateText.setText(REFRESHING_TEXT);
		header.setVisibility(VISIBLE);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		pulling = false;
		header.setVisibility(GONE);
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	/** This stand-in pulls by dragging only, so an overscroll never starts a refresh either way. */
	public void setPullToRefreshOverScrollEnabled(boolean enabled) {
		overScrollEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only pulls from the start are watched here, so PULL_FROM_END never pulls and BOTH pulls
		// only from the start; the library also pulls from the end.
		if (!isEnabled() || refreshing || !mode.permitsPullFromStart()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() - downY > touchSlop && isReadyForPullStart()) {
				pulling = true;
				stateText.setText(PULL_TEXT);
				header.setVisibility(VISIBLE);
			}
			break;
		default:
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pulling) {
			return false;
		}
		float pulled = event.getY() - downY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Only the header's text changes here; the library moves the view with the finger as
			// it is pulled.
			stateText.setText(pulled >= releaseDistance ? RELEASE_TEXT : PULL_TEXT);
			return true;
		case MotionEvent.ACTION_UP:
			pulling = false;
			if (pulled >= releaseDistance) {
				setRefreshing();
			} else {
				header.setVisibility(GONE);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			header.setVisibility(GONE);
			return true;
		default:
			return true;
		}
	}
}
