/*
 * Runnable that, when run, calls runPendingTask on the RefreshSlideListView it holds.
 */
package com.bravedor.reader.widget;

class RefreshSlideListTask implements Runnable {
	final RefreshSlideListView listView;

	RefreshSlideListTask(RefreshSlideListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.runPendingTask();
	}
}
