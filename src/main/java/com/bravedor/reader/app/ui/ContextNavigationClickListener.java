/*
 * Opens the charge screen through Navigator, using the clicked view's own context, so the listener
 * holds no activity reference.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.util.Navigator;

class ContextNavigationClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Navigator.openCharge(v.getContext());
    }
}
