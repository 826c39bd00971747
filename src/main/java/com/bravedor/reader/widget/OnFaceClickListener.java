/*
 * Callback that receives the Emotion picked in the face widget.
 */
package com.bravedor.reader.widget;

import com.bravedor.reader.model.Emotion;

public interface OnFaceClickListener {
	public void onEmotionClick(Emotion emotion);
}
