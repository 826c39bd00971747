package com.bravedor.reader.app.ui;

import com.bravedor.reader.app.ui.base.ContainerActivity;

public class AutoDingyueActivity extends ContainerActivity {

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void initData() {
		setTitle("自动订阅");

		// The title and the name passed to replaceFragment use the same text.
		AutoDingYueFragment df = new AutoDingYueFragment();
		replaceFragment(df, "自动订阅");
	}

}
