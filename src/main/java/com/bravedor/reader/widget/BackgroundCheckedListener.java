/*
 * Reacts to a background radio choice in the reader settings dialog by mapping the checked button
 * to a palette color. It stores that color in the dialog's settings and notifies the dialog's
 * listener, passing whether a non-day theme was active before the change.
 */
package com.bravedor.reader.widget;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravedor.reader.R;
import com.bravedor.reader.view.ReaderConfig;

class BackgroundCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final ReaderSettingDialog dialog;

	BackgroundCheckedListener(ReaderSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (dialog.settingListener != null) {
			RadioButton checkedBtn = (RadioButton) group
					.findViewById(checkedId);
			if(checkedBtn.isChecked()){
				int color = ReaderConfig.colorBeige;
				switch (checkedId) {
				case R.id.rbwhite:
					color = ReaderConfig.colorBeige;
					break;
				case R.id.rbbrown:
					color = ReaderConfig.colorCream;
					break;
				case R.id.rbgreen:
					color = ReaderConfig.colorSage;
					break;
				default:
					break;
				}
				// Read before setBackground, so it reflects the theme in force before this choice.
				boolean wasNightMode = dialog.readerSettings.theme != ReaderConfig.dayTheme;
				dialog.readerSettings.setBackground(color);
				dialog.settingListener.onModeChanged(wasNightMode, color);
			}
		}
	}
}
