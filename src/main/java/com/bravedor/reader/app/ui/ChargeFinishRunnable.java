/*
 * Ends the charge screen, unregistering the exit receiver before finishing. The caller sees
 * RESULT_OK.
 */
package com.bravedor.reader.app.ui;

import android.app.Activity;

/**
 * ChargeFinishRunnable
 * <p/>
 * 关闭进度，设置成功结果后 finish
 */
class ChargeFinishRunnable implements Runnable{
    final ChargeActivity activity;

    ChargeFinishRunnable(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.dismissProgress();
        activity.unregisterExitReceiver();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
