/*
 * Receives broadcasts through AccountReceiver and, on each one, calls notifyDataSetChanged on the
 * reader's page adapter, which rebuilds every pager page.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.AccountReceiver;

class AccountChangeReceiver extends AccountReceiver {
    final ReaderActivity activity;

    AccountChangeReceiver(ReaderActivity readerActivity, Context context) {
        super(context);
        this.activity = readerActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.pageAdapter.notifyDataSetChanged();
    }
}
