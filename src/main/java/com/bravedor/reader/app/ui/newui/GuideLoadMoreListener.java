package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.Logger;

class GuideLoadMoreListener implements com.a.a.a.j {
	final GuideFragment fragment;

	GuideLoadMoreListener(GuideFragment guideFragment) {
		this.fragment = guideFragment;
	}

	@Override
	public void a() {
		// Loads the next page only when the list's j() returns false.
		if (!fragment.listView.j()) {
			Logger.debug("OnLastItemVisibleListener");
			fragment.loadIfNeeded();
		}
	}
}
