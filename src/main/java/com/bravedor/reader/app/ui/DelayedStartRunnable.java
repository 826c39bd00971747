/*
 * Turns off sliding of the main activity's sliding menu whenever it is run.
 */
package com.bravedor.reader.app.ui;

class DelayedStartRunnable implements Runnable {
    final MainActivity activity;

     DelayedStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getSlidingMenu().setSlidingEnabled(false);
    }
}
