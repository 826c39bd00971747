/*
 * Forwards clicks from a BaseRelativeLayout's retry button to that layout's onRetry.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class BaseRetryClickListener implements View.OnClickListener {
    final BaseRelativeLayout owner;

    BaseRetryClickListener(BaseRelativeLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onRetry();
    }
}
