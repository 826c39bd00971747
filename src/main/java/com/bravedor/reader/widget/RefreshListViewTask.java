/*
 * Runnable that, when run, calls runPendingTask on the RefreshListView it holds.
 */
package com.bravedor.reader.widget;

class RefreshListViewTask implements Runnable {
	final RefreshListView listView;

	RefreshListViewTask(RefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.runPendingTask();
	}
}
