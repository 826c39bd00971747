/*
 * List adapter for a book's table of contents, mixing volume headings and chapters, all held as
 * BookChapter items. Headings get view type 0, which PinnedSectionListView pins; chapters get type
 * 1. The adapter also holds the current chapter id, which ChapterViewHolder reads to mark that
 * row. It likewise holds the click listener, which it copies into every holder it creates.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.view.View;

import com.hb.views.PinnedSectionListView;
import com.bravedor.reader.R;
import com.bravedor.reader.model.BookChapter;

public class ChapterAdapter extends ReaderListAdapter<BookChapter> implements PinnedSectionListView.PinnedSectionListAdapter {

	private OnItemClickListener clickListener;
	long chapterId;

	public ChapterAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_chapter;
	}

	@Override
	public BaseViewHolder<BookChapter> createHolder(View view) {
		ChapterViewHolder holder = new ChapterViewHolder(this, view);
		// The listener is copied at creation, so call setClickListener before rows are built.
		// Holders made earlier keep the old listener, which may be null.
		holder.clickListener.setListener(clickListener);
		return holder;
	}

	/**
	 * Takes effect only when rows are next bound; this method triggers no refresh.
	 */
	public void setChapterId(long chapterId) {
		this.chapterId = chapterId;
	}

	public void setClickListener(OnItemClickListener listener) {
		clickListener = listener;
	}

    // 视图类型0(分卷标题)置顶显示
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isSection() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must account for both values that getItemViewType returns, 0 and 1.
        return 2;
    }

}
