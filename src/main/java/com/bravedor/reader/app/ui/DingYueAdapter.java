/*
 * List adapter for DingYue entries. Each row is inflated from item_autodingyue and bound by a
 * DingYueViewHolder that shares the fragment's click listeners.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class DingYueAdapter extends ReaderListAdapter<DingYue> {
	final AutoDingYueFragment fragment;

	public DingYueAdapter(AutoDingYueFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_autodingyue;
	}

	@Override
	public BaseViewHolder<DingYue> createHolder(View view) {
		// The holder receives the fragment so its rows can use the fragment's listeners.
		return new DingYueViewHolder(fragment, view);
	}
}
