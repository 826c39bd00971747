/*
 * A Runnable that starts the recommendation request by calling loadRecommend on its fragment when
 * run.
 */
package com.bravedor.reader.app.ui;

class DelayedLoadTask implements Runnable {
    final RecommendFragment owner;

    DelayedLoadTask(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadRecommend();
    }
}
