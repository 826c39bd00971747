/*
 * Click handler that opens login through Navigator, using the held MainActivity2 as the context.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.util.Navigator;

class LoginCheckClickListener implements View.OnClickListener {

    final MainActivity2 activity;

    LoginCheckClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openLogin(activity);
    }
}
