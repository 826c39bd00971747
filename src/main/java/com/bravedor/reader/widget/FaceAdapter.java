/*
 * List adapter for Emotion items that inflates item_face rows and gives each one a FaceViewHolder.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class FaceAdapter extends ReaderListAdapter<Emotion> {
	/**
	 * Holders reach the owning FaceWidget's emotion manager through this field.
	 */
	final FaceWidget parent;

	public FaceAdapter(FaceWidget parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_face;
	}

	@Override
	public BaseViewHolder<Emotion> createHolder(View view) {
		return new FaceViewHolder(this, view);
	}
}
