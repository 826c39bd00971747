/*
 * Handles the text size buttons: the decrease id shrinks the font and any other view enlarges it.
 * Only a reported change reaches the setting listener, the buttons are refreshed after every
 * click, and nothing happens while no setting listener is set.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.bravedor.reader.R;

class TextSizeClickListener implements View.OnClickListener {
	final ReaderSettingDialog parent;

	TextSizeClickListener(ReaderSettingDialog parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (parent.settingListener != null) {
			boolean changed = false;
			// Any view other than vtextsizedec is treated as the increase button.
			if (view.getId() == R.id.vtextsizedec) {
				changed = parent.readerSettings.decreaseFontSize();
			} else {
				changed = parent.readerSettings.increaseFontSize();
			}

			if (changed) {
				parent.settingListener
						.onTextSizeChanged(parent.readerSettings.fontSize);
			}

			parent.updateTextSizeButtons();
		}
	}
}
