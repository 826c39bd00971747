/*
 * Adds a sliding side menu to BaseActivity by forwarding lifecycle, key, menu and content-view
 * calls to a SlidingActivityHelper. The helper is built before super.onCreate because
 * BaseActivity's onCreate can call setContentView, whose override here already uses the helper.
 * Every content view set afterwards is registered with the helper as the view above the menu. The
 * menu itself comes from setBehindContentView.
 */
package com.bravedor.reader.app.ui.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;

public class SlidingMenuActivity extends BaseActivity {

    public SlidingActivityHelper slidingMenuHelper;

    public void toggleMenu() {
        slidingMenuHelper.toggle();
    }

    public void setBehindView(final View view, final ViewGroup.LayoutParams params) {
        slidingMenuHelper.setBehindContentView(view, params);
    }

    protected void openMenu() {
        slidingMenuHelper.showMenu();
    }

    @Override
    public View findViewById(final int id) {
        final View view = super.findViewById(id);

        // Views not found in the main content are looked up in the menu view held by the helper.
        return (view != null) ? view : slidingMenuHelper.findViewById(id);
    }

    @Override
    protected int getLayoutId() {
        // Zero makes BaseActivity skip setting a layout, leaving subclasses to set the content and
        // behind views themselves.
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        slidingMenuHelper = new SlidingActivityHelper(this);

        super.onCreate(savedInstanceState);

        slidingMenuHelper.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        final boolean handled = slidingMenuHelper.onKeyUp(keyCode, event);

        // The helper sees the key first; only keys it leaves unhandled reach the normal activity
        // handling.
        return !handled ? super.onKeyUp(keyCode, event)
                : handled;
    }

    @Override
    public boolean onMenuOpened(final int featureId, final Menu menu) {
        openMenu();

        // Opening the options menu shows the sliding menu instead, and returning false keeps the
        // options panel from showing.
        return false;
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        slidingMenuHelper.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        slidingMenuHelper.onSaveInstanceState(outState);
    }

    public void setBehindContentView(final View view) {
        setBehindView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(final int layoutResId) {
        // Every setContentView variant ends in the two-argument one, so each content view is
        // registered with the helper.
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(final View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        slidingMenuHelper.registerAboveContentView(view, params);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenuHelper.getSlidingMenu();
    }
}
