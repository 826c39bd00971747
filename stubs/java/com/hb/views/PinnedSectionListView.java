// Stand-in for beworker's PinnedSectionListView: a ListView that keeps the current section's header drawn at its top.
package com.hb.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {

	public interface PinnedSectionListAdapter extends ListAdapter {
		/** True for the view types of section headers, which get pinned. */
		boolean isItemViewTypePinned(int viewType);
	}

	private OnScrollListener delegate;
	private View pinnedView;
	private int pinnedPosition = -1;
	private int pinnedOffset;
	private boolean touchOnPinned;
	private boolean shadowVisible = true;
	private GradientDrawable shadow;
	private int shadowHeight;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			clearPinned();
		}

		@Override
		public void onInvalidated() {
			clearPinned();
		}
	};

	public PinnedSectionListView(Context context) {
		super(context);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { 0x50000000, 0x00000000 });
		shadowHeight = (int) (8 * getResources().getDisplayMetrics().density);
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (delegate != null) {
					delegate.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (delegate != null) {
					delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				updatePinned(firstVisibleItem, visibleItemCount);
			}
		});
	}

	/** The list's own scroll listener pins the headers; this one is told every scroll as well. */
	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		delegate = listener;
	}

	public void setShadowVisible(boolean visible) {
		shadowVisible = visible;
		invalidate();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		ListAdapter old = getAdapter();
		if (old != null) {
			old.unregisterDataSetObserver(dataObserver);
		}
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		clearPinned();
		super.setAdapter(adapter);
	}

	private void clearPinned() {
		pinnedView = null;
		pinnedPosition = -1;
		invalidate();
	}

	private boolean isPinned(ListAdapter adapter, int position) {
		return position < adapter.getCount() && ((PinnedSectionListAdapter) adapter)
				.isItemViewTypePinned(adapter.getItemViewType(position));
	}

	private void updatePinned(int first, int visibleCount) {
		ListAdapter adapter = getAdapter();
		if (!(adapter instanceof PinnedSectionListAdapter) || visibleCount == 0 || getChildCount() == 0) {
			clearPinned();
			return;
		}
		// The section is found by walking back one row at a time; the library asks the adapter
		// first when it is a SectionIndexer.
		int section = first;
		while (section >= 0 && !isPinned(adapter, section)) {
			section--;
		}
		// No section above, or the section's own row still shows whole at the top.
		if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
			clearPinned();
			return;
		}
		if (section != pinnedPosition) {
			pinnedView = adapter.getView(section, null, this);
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedView.layout(0, 0, width, pinnedView.getMeasuredHeight());
			pinnedPosition = section;
		}
		// The next section's header pushes the pinned one up as it arrives.
		pinnedOffset = 0;
		for (int i = first + 1; i < first + visibleCount; i++) {
			if (isPinned(adapter, i)) {
				int top = getChildAt(i - first).getTop() - getPaddingTop();
				if (top < pinnedView.getHeight()) {
					pinnedOffset = top - pinnedView.getHeight();
				}
				break;
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			int height = pinnedView.getHeight();
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			pinnedView.draw(canvas);
			if (shadowVisible) {
				shadow.setBounds(0, height, pinnedView.getWidth(), height + shadowHeight);
				shadow.draw(canvas);
			}
			canvas.restore();
		}
	}

	/** A tap on the pinned header clicks its section row; it never reaches the row drawn beneath. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touchOnPinned = pinnedView != null && event.getY() >= getPaddingTop() + pinnedOffset
					&& event.getY() < getPaddingTop() + pinnedOffset + pinnedView.getHeight();
		}
		// A drag that starts on the pinned header is kept from the list here, so it never scrolls
		// it; the library passes the gesture to the pinned view and hands it to the list once it
		// passes the touch slop.
		if (!touchOnPinned) {
			return super.dispatchTouchEvent(event);
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touchOnPinned = false;
			if (action == MotionEvent.ACTION_UP && pinnedView != null) {
				performItemClick(pinnedView, pinnedPosition, getAdapter().getItemId(pinnedPosition));
			}
		}
		return true;
	}
}
