/*
 * Binds one Emotion row by loading its bitmap by name from the FaceWidget's emotion manager,
 * reached through the adapter, and showing it in the row image.
 */
package com.bravedor.reader.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.view.BaseViewHolder;

class FaceViewHolder extends BaseViewHolder<Emotion> {
	final FaceAdapter parent;

	/**
	 * This initializer runs right after the super(view) call, before the parent field is set.
	 */
	ImageView faceView = findView(R.id.ivface);

	public FaceViewHolder(FaceAdapter parent, View view) {
		super(view);
		this.parent = parent;
	}

	@Override
	public void bind(Emotion item) {
		Bitmap bitmap = parent.parent.emotionManager.loadBitmap(item.name);
		faceView.setImageBitmap(bitmap);
	}
}
