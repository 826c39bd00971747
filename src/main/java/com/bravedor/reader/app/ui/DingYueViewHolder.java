/*
 * Binds one DingYue row. The title and the delete label both carry the entry as their tag, so the
 * fragment's shared listeners can tell which entry was tapped.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.view.BaseViewHolder;

class DingYueViewHolder extends BaseViewHolder<DingYue> {
	final AutoDingYueFragment fragment;
	private TextView titleView;
	private TextView deleteView;

	public DingYueViewHolder(AutoDingYueFragment fragment, View itemView) {
		super(itemView);
		titleView = (TextView) findView(R.id.tvtitle);
		deleteView = (TextView) findView(R.id.vdelete);
		this.fragment = fragment;
	}

	@Override
	public void bind(DingYue data) {
		titleView.setTag(data);
		titleView.setText(data.booktitle);
		titleView.setOnClickListener(fragment.itemClickListener);
		deleteView.setTag(data);
		// The delete label uses the fragment's itemLongClickListener as its plain click handler.
		deleteView.setOnClickListener(fragment.itemLongClickListener);
	}
}
