/*
 * On the payment-result broadcast, shows an order-confirmation progress dialog. It then posts
 * DelayedFinishRunnable on the content view 5000 ms later to close the charge screen with
 * RESULT_OK.
 */
package com.bravedor.reader.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PayResultReceiver extends BroadcastReceiver {
    final ChargeActivity activity;

    PayResultReceiver(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.showProgress("正在确认订单...");
        activity.contentView.postDelayed(new DelayedFinishRunnable(this), 1000*5);
    }
}
