/*
 * Calls the activity's submit when the tapped view is vconfirm; taps from any other view it is
 * attached to do nothing.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.R;

class ConfirmClickListener implements View.OnClickListener {
    final DingyueMoreActivity activity;

    ConfirmClickListener(DingyueMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vconfirm:
                activity.submit();
                break;
            default:
                break;
        }
    }

}
