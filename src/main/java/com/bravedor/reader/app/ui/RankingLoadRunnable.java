/*
 * Runs RankingFragment.loadRankings when the delayed post from initData fires.
 */
package com.bravedor.reader.app.ui;

class RankingLoadRunnable implements Runnable {

	final RankingFragment fragment;

	RankingLoadRunnable(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadRankings();
	}

}
