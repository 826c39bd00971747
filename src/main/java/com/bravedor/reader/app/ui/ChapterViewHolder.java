/*
 * Binds one chapter row: the title, the last-update time, and a check icon whose drawable follows
 * the activity's checkedStates at the row's position.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.view.BaseViewHolder;

class ChapterViewHolder extends BaseViewHolder<BookChapter> {

	final DingyueMoreActivity activity;
	private TextView titleView = (TextView) findView(R.id.tvtitle);
	private TextView timeView = (TextView) findView(R.id.tvtime);
	private ImageView selectIcon = (ImageView) findView(R.id.ivselect);

	public ChapterViewHolder(DingyueMoreActivity activity, View view) {
		super(view);
		this.activity = activity;
	}

	@Override
	public void bindPosition(int position, BookChapter chapter) {
		super.bindPosition(position, chapter);
		titleView.setText(chapter.Title);
		timeView.setText(chapter.lastUpdate);

		// The row index, which only bindPosition receives, indexes checkedStates; bind is left
		// empty. checkedStates must be at least as long as the adapter's list.
		int res = activity.checkedStates.get(position) ? R.drawable.cb_checked
				: R.drawable.cb_normal;
		selectIcon.setImageResource(res);
	}

	@Override
	public void bind(BookChapter chapter) {

	}

}
