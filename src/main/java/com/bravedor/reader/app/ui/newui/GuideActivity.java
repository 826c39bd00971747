/*
 * Hosts the guide pages. onCreate sets the layout, stores the support fragment manager in a static
 * field, then swaps a GuideFragment into simple_fragment. switchFragment is static and reads that
 * field, so it only works after onCreate has assigned it.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bravedor.reader.R;

public class GuideActivity extends FragmentActivity {
    public static FragmentManager fragmentManager;

    private static void showFragment(Fragment fragment, boolean toBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.simple_fragment, fragment);
        // The flag works inverted: only a false value adds the transaction to the back stack.
        // Because switchFragment passes true, its swaps are never added.
        if (!toBackStack) ft.addToBackStack(null);
        ft.commit();
    }

    public static void switchFragment(Fragment fragment) {
        showFragment(fragment, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_guide1);
        fragmentManager = getSupportFragmentManager();
        switchFragment(new GuideFragment());
    }
}
