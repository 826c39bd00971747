/*
 * Forwards retry clicks from a BaseFragment's state view to that fragment's onRetry.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final BaseFragment owner;

    RetryClickListener2(BaseFragment owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.onRetry();
    }
}
