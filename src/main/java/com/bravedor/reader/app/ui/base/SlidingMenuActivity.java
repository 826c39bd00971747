package com.bravedor.reader.app.ui.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * getLayoutId returns 0, so BaseActivity sets no content. Subclasses call setContentView
 * themselves, and it routes through the helper.
 */
public class SlidingMenuActivity extends BaseActivity {

    public com.jeremyfeinstein.slidingmenu.lib.a.a_2 slidingMenuHelper;

    public void toggleMenu() {
        slidingMenuHelper.c();
    }

    public void setBehindView(final View view, final ViewGroup.LayoutParams params) {
        slidingMenuHelper.b(view, params);
    }

    protected void openMenu() {
        slidingMenuHelper.b();
    }

    @Override
    public View findViewById(final int id) {
        final View view = super.findViewById(id);

        // The content view wins when both the content and the helper hold an id.
        return (view != null) ? view : slidingMenuHelper.a(id);
    }

    @Override
    protected int getLayoutId() {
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
        // Must exist before super.onCreate, because the overridden setContentView and findViewById
        // use it and initViews can reach both.
        slidingMenuHelper = new com.jeremyfeinstein.slidingmenu.lib.a.a_2(this);

        super.onCreate(savedInstanceState);

        slidingMenuHelper.a(savedInstanceState);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        final boolean handled = slidingMenuHelper.a(keyCode, event);

        // The helper sees the key first. super gets it only when the helper did not handle it.
        return !handled ? super.onKeyUp(keyCode, event)
                : handled;
    }

    @Override
    public boolean onMenuOpened(final int featureId, final Menu menu) {
        openMenu();

        // Returning false keeps the options menu panel from opening. The sliding menu opens
        // instead.
        return false;
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        slidingMenuHelper.b(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        slidingMenuHelper.c(outState);
    }

    public void setBehindContentView(final View view) {
        setBehindView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(final int layoutResId) {
        // All three overloads end in the two-argument form, so the helper is given every content
        // view, full size by default.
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

        slidingMenuHelper.a(view, params);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenuHelper.a();
    }
}
