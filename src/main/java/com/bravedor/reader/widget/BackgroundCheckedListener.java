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
		// Without a settingListener nothing is applied, not even the background.
		if (dialog.settingListener != null) {
			RadioButton checkedBtn = (RadioButton) group
					.findViewById(checkedId);
			// Acts only on the button that became checked.
			if(checkedBtn.isChecked()){
				// Ids not listed keep beige.
				int c = ReaderConfig.colorBeige;
				switch (checkedId) {
				case R.id.rbwhite:
					c = ReaderConfig.colorBeige;
					break;
				case R.id.rbbrown:
					c = ReaderConfig.colorCream;
					break;
				case R.id.rbgreen:
					c = ReaderConfig.colorSage;
					break;
				default:
					break;
				}
				// Read before setBackground, so it is true when the previous theme was not the day
				// theme.
				boolean oldLight = dialog.readerSettings.theme != ReaderConfig.dayTheme;
				dialog.readerSettings.setBackground(c);
				dialog.settingListener.onModeChanged(oldLight, c);
			}
		}
	}
}
