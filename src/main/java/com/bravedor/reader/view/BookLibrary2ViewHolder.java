/*
 * Fills one book row from an SBook: the cover image loaded by resource URL, the title, the bare
 * author name and an optional introduction. The update time is hidden.
 */
package com.bravedor.reader.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.AppUtils;

/**
 * 书库列表item(不显示更新时间)
 * 
 * 
 */
class BookLibrary2ViewHolder extends BaseViewHolder<SBook> {

	ImageView coverView;
	TextView titleView;
	TextView authorView;
	TextView infoView;
	TextView timeView;

	public BookLibrary2ViewHolder(View view) {
		super(view);
		coverView = findView(R.id.ivthumb);
		titleView = findView(R.id.tvtitle);
		authorView = findView(R.id.tvauthor);
		infoView = findView(R.id.tvinfo);
		timeView = findView(R.id.tvtime);
		// The time view is hidden once here and never shown again, so the update text that bind
		// still writes to it stays invisible.
		timeView.setVisibility(View.GONE);
	}

	@Override
	public void bind(SBook book) {
		loadImage(HttpUtils.resourceUrl(book.getCover()), coverView);
		titleView.setText(book.getBooktitle());
		// Both branches set visibility because a reused holder may still carry the state of the
		// previous book. An empty introduction removes the line rather than leaving a blank gap.
		if (AppUtils.isEmpty(book.Introduction)) {
			infoView.setVisibility(View.GONE);
		} else {
			infoView.setVisibility(View.VISIBLE);
			infoView.setText(book.Introduction);
		}

		authorView.setText(book.getAuthor());
		timeView.setText("更新：" + book.getLastUpdate());
	}

}
