/*
 * Click listener for the title bar's back arrow; each click calls the activity's close, which
 * finishes it by default.
 */
package com.bravedor.reader.app.ui.base;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {

    final BaseActivity activity;

    ToolbarBackListener(final BaseActivity act) {
        activity = act;
    }

    @Override
    public void onClick(final View v) {
        activity.close();
    }
}
