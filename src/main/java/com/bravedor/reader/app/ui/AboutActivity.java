/*
 * Swipe-back screen that shows the app version. initData writes to the text view that initViews
 * looked up, so initViews must run first.
 */
package com.bravedor.reader.app.ui;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.util.AppUtils;

public class AboutActivity extends BaseActivity {
	
	private TextView versionText;

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initViews() {
		versionText = (TextView) findViewById(R.id.tvversion);
	}

	@Override
	protected void initData() {

		String version = getString(R.string.version_name_);
		PackageInfo packageInfo = AppUtils.getPackageInfo(this);
		// When package info is unavailable, only the localized label prefix is shown.
		if (packageInfo != null) {
			version += packageInfo.versionName;
		}
		versionText.setText(version);
	}

}
