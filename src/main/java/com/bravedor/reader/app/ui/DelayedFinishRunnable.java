/*
 * PayResultReceiver posts this to close the charge screen after its delay. It hides the progress,
 * unregisters the exit receiver, returns RESULT_OK and finishes.
 */
package com.bravedor.reader.app.ui;

import android.app.Activity;

class DelayedFinishRunnable implements Runnable {
    final PayResultReceiver receiver;

    DelayedFinishRunnable(PayResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.dismissProgress();
        receiver.activity.unregisterExitReceiver();
        receiver.activity.setResult(Activity.RESULT_OK);
        receiver.activity.finish();
    }
}
