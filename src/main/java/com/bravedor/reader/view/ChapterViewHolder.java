/*
 * Binds one table-of-contents row, which shows either a volume heading or a chapter line within
 * the same layout. A chapter line shows the title, the update time, a VIP mark, and a point mark
 * when the chapter id equals the adapter's current chapterId. Clicks go through the holder's own
 * ChapterClickListener, whose target ChapterAdapter sets when it creates the holder.
 */
package com.bravedor.reader.view;

import android.view.View;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.BookChapter;

/**
 * 章节列表view
 * 
 */
class ChapterViewHolder extends BaseViewHolder<BookChapter> {

	final ChapterAdapter adapter;

    /**
     * There is one listener per holder. ChapterAdapter.createHolder sets its target right after
     * construction.
     */
    ChapterClickListener clickListener= new ChapterClickListener();
	View contentView;
	TextView titleView;
	TextView timeView;
	TextView vipView;
	View pointView;
	TextView sectionView;

	public ChapterViewHolder(ChapterAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		contentView = findView(R.id.vcontent);
		titleView = findView(R.id.tvtitle);
        sectionView = findView(R.id.tvsection);
		timeView = findView(R.id.tvtime);
		vipView = findView(R.id.tvvip);
		pointView = findView(R.id.ivpoint);
	}

	@Override
	public void bind(BookChapter chapter) {
        // Each branch sets the visibility of both containers, since a recycled holder may last
        // have shown the other kind of row.
        if(chapter.isSection()){
            sectionView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            sectionView.setText(chapter.sectionTitle());
        }else{
            sectionView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            titleView.setText(chapter.Title);
            // The comparison reads the adapter's field at bind time, so a change of current
            // chapter appears only when the row is bound again.
            pointView.setVisibility(chapter.id == adapter.chapterId ? View.VISIBLE : View.GONE);
            timeView.setText("更新：" + chapter.lastUpdate);
            vipView.setVisibility(chapter.isVip ? View.VISIBLE : View.GONE);
            // The chapter is stored in the view's tag, so the click handler can recover which
            // BookChapter was tapped from the view alone.
            contentView.setTag(chapter);
            contentView.setOnClickListener(clickListener);
        }

	}
}
