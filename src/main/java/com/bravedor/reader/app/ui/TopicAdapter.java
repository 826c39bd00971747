/*
 * Supplies the comments list adapter: rows use item_comment, and each gets a TopicViewHolder tied
 * to the same CommentsFragment, which owns the spans, emotion manager and click listener the
 * holder uses.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class TopicAdapter extends ReaderListAdapter<Topic> {
	final CommentsFragment fragment;

	public TopicAdapter(CommentsFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_comment;
	}

	@Override
	public BaseViewHolder<Topic> createHolder(View view) {
		return new TopicViewHolder(fragment, view);
	}

}
