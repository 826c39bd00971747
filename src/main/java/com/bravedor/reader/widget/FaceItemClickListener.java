/*
 * Maps a click to the Emotion at that position in the widget's adapter and passes it to the
 * widget's face click listener, which must be set before any click arrives.
 */
package com.bravedor.reader.widget;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.model.Emotion;

class FaceItemClickListener implements AdapterView.OnItemClickListener {
	final FaceWidget parent;

	FaceItemClickListener(FaceWidget parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		Emotion emotion = (Emotion) parent.adapter.getItem(position);
		parent.faceClickListener.onEmotionClick(emotion);
	}
}
