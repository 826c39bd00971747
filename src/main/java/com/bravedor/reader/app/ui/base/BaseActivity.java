package com.bravedor.reader.app.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.bravedor.reader.R;
import com.bravedor.reader.app.other.AppExitReceiver;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.ImageLoader;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Base for app screens. onCreate runs a fixed setup sequence, start and finish use fade
 * transitions, and an optional swipe-back helper is kept. Subclasses supply the layout, the views
 * and the data.
 */
public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {

    private AppExitReceiver exitReceiver = null;

    public TextView titleView;

    /**
     * Set to this in onCreate and null before that. openActivity, showProgress and
     * unregisterExitReceiver all depend on it.
     */
    public android.support.v7.app.AppCompatActivity activity;

    private ProgressDialog progressDialog;

    /**
     * Swipe back helper
     */
    private SwipeBackActivityHelper swipeBackHelper;

    /**
     * Does nothing when AppUtils.isEmpty reports the url empty, so the view keeps its current
     * image.
     */
    protected static void loadImage(final String url, final ImageView view) {
        if (!AppUtils.isEmpty(url))
            ImageLoader.loadImage(url, view);
    }

    public void initExitReceiver() {
        // This activity is both the owner and the context. The receiver calls onExit when the exit
        // broadcast arrives.
        exitReceiver = new ActivityExitReceiver(this, this);
    }

    public void unregisterExitReceiver() {
        // Skipped when onCreate failed before the receiver was created.
        if (exitReceiver != null)
            exitReceiver.unregister(activity);
    }

    /**
     * Called first in onCreate, before the action bar and setContentView, so window features can
     * still be requested here.
     */
    protected void configureWindow(final Window window) {
        // Empty
    }

    /**
     * Open activity
     *
     * @param clazz
     * @param extras
     */
    public void openActivity(final Class<?> clazz, final Bundle extras) {
        final Intent intent = new Intent(activity, clazz);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Show toast
     *
     * @param text
     */
    public void showToast(final String text) {
        AppUtils.showToast(this, text);
    }

    protected void loadImageOrEmpty(final String url, final ImageView view) {
        if (AppUtils.isEmpty(url))
            view.setImageResource(R.drawable.empty_photo);
        else
            ImageLoader.showImage(url, view);
    }

    /**
     * Check network
     * <p>
     * Returns whether the network is available and, if requested, shows a
     * toast when it is not
     *
     * @param toast
     * @return boolean
     */
    protected boolean checkNetwork(final boolean toast) {
        final boolean available = AppUtils.isNetworkAvailable(this);
        if (toast && !available)
            showToastRes(R.string.network_unavailable);
        return available;
    }

    /**
     * Find view by id
     *
     * @param <T>
     * @param id
     * @return view
     */
    @SuppressWarnings("unchecked")
    protected <T> T findView(final int id) {
        return (T) findViewById(id);
    }

    /**
     * Show progress with given message
     *
     * @param message
     */
    public void showProgress(final String message) {
        // Shows nothing once the activity is finishing. The dialog is created once and later calls
        // reuse it with a new message.
        if (!isFinishing())
            if (progressDialog == null)
                progressDialog = AppUtils.showProgressDialog(activity, null, message);
            else {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
    }

    /**
     * Set swipe enabled/disabled
     *
     * @param enabled
     */
    public void setSwipeEnabled(final boolean enabled) {
        // Works only when usesSwipeBack() was true at create time, and does nothing otherwise.
        if (swipeBackHelper != null)
            getSwipeBackLayout().setEnableGesture(enabled);
    }

    /**
     * Show toast with given resource id
     *
     * @param id
     */
    protected void showToastRes(final int id) {
        AppUtils.showToastRes(this, id);
    }

    /**
     * Return true if activity should support swipe back on the left of the
     * screen to finish the activity
     * <p>
     * Delegates to isSwipeBackEnabled() by default
     *
     * @return boolean
     */
    protected boolean usesSwipeBack() {
        // Read only once, in onCreate, so later changes do not add or remove the helper.
        return isSwipeBackEnabled();
    }

    public void showLoading() {
        // Any failure is swallowed, so showing a loading dialog never breaks the caller.
        try {
            showProgress(getString(R.string.loading));
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() to replace the exit animation; it pairs with the fade-in used
        // when starting screens.
        overridePendingTransition(R.anim.hold, R.anim.abc_fade_out);
    }

    /**
     * Return true to show a back arrow in the title and, by default, to
     * enable swipe back
     *
     * @return boolean
     */
    protected boolean isSwipeBackEnabled() {
        // Default false: no back arrow on the title and no swipe back.
        return false;
    }

    /**
     * Return resource for layout inflater
     *
     * @return resource
     */
    protected abstract int getLayoutId();

    /**
     * Setup any views here
     */
    protected abstract void initViews();

    /**
     * Populate any views initially here
     */
    protected abstract void initData();

    public void close() {
        finish();
    }

    /**
     * Return true to hide the status bar while this screen shows
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Sets up the title bar; subclasses restyle titleView after calling super
     */
    protected void initTitleBar() {
        setupActionBar();
    }

    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Leaves the screen; subclasses may ask something first
     */
    public void goBack() {
        finish();
    }

    protected void setupActionBar() {
        // If any step fails, titleView may stay null, and setTitle then updates only the activity
        // title.
        try {
            final android.support.v7.app.ActionBar ab = getSupportActionBar();
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowCustomEnabled(true);
            final View view = getLayoutInflater().inflate(
                    R.layout.actionbar_title, null);
            ab.setCustomView(view);
            titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(getTitle());
            // The back arrow and its click-to-close handler appear only for swipe-back screens.
            if (isSwipeBackEnabled()) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_arrow_back_white, 0, 0, 0);
                titleView.setOnClickListener(new ToolbarBackListener(this));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the window first, then the exit receiver, the activity field, the swipe
        // helper and the action bar. After that come the content view, initViews and initData,
        // because initViews expects the content to be set. An exception silently skips all
        // remaining steps.
        try {
            configureWindow(getWindow());
            if (isFullScreen())
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            initExitReceiver();
            activity = this;
            if (usesSwipeBack()) {
                swipeBackHelper = new SwipeBackActivityHelper(this);
                swipeBackHelper.onActivityCreate();
            }
            initTitleBar();
            final int layoutId = getLayoutId();
            // A layoutId of 0 or less skips setContentView; SlidingMenuActivity relies on this.
            if (layoutId > 0)
                setContentView(getLayoutInflater().inflate(layoutId, null));
            initViews();
            initData();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // dismissProgress skips a finishing screen, so a dialog still showing goes here.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
        unregisterExitReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper's second step runs only after onCreate has set the content.
        if (swipeBackHelper != null)
            swipeBackHelper.onPostCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void setTitle(final int resId) {
        if (titleView != null)
            titleView.setText(resId);
        super.setTitle(resId);
    }

    @Override
    public void setTitle(final CharSequence title) {
        if (titleView != null)
            titleView.setText(title);
        super.setTitle(title);
    }

    @Override
    public void startActivity(final Intent intent) {
        super.startActivity(intent);
        // The new screen fades in while this one holds.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    @Override
    public void startActivityForResult(final Intent intent,
                                       final int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    /**
     * Dismiss any existing progress dialog
     */
    public void dismissProgress() {
        // Dismissed but kept, so showProgress can show it again.
        if (!isFinishing() && progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Check network connection state and show toast
     *
     * @return given network is alive
     */
    public boolean checkNetworkWithToast() {
        return checkNetwork(true);
    }

    /**
     * Called when the application exit broadcast is received
     */
    protected void onExit() {
        finish();
    }

    /**
     * Get the swipe back layout, or null when swipe back is not used
     */
    public SwipeBackLayout getSwipeBackLayout() {
        // Null whenever usesSwipeBack() was false at create time.
        return swipeBackHelper == null ? null : swipeBackHelper
                .getSwipeBackLayout();
    }
}
