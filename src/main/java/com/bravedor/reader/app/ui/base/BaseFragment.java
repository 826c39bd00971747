/*
 * Base for the app's fragments. onCreateView inflates fragment_base, places the subclass content
 * view behind its EmptyStateView overlay and passes the whole layout to bindContentView. Later,
 * onActivityCreated records the host BaseActivity and calls initData unless dataLoaded is set. The
 * state view, progress dialog, toasts and activity launches all depend on both callbacks having
 * run: stateView comes from the first and activity from the second.
 */
package com.bravedor.reader.app.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravedor.reader.R;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.view.EmptyStateView;

/**
 * Wraps the subclass layout in fragment_base with an EmptyStateView overlay. Data loads in
 * onActivityCreated unless dataLoaded is true.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Subclass content, inflated from getLayoutId when that is positive, otherwise taken from
     * createContentView; findView searches only this view, not the overlay.
     */
    protected View contentView;

    protected LayoutInflater layoutInflater;

    /**
     * Created in onCreateView, so showLoadingState, showContent and setEmptyText may only be
     * called after it.
     */
    public EmptyStateView stateView;

    /**
     * Set in onActivityCreated. The progress methods skip their work while it is null.
     */
    public BaseActivity activity;

    private ProgressDialog progressDialog;

    public String tag;

    /**
     * Subclasses set this to true so a later onActivityCreated skips initData. reinit clears it.
     */
    public Boolean dataLoaded = false;

    protected abstract void initData(final Bundle savedInstanceState);

    protected abstract int getLayoutId();

    /**
     * Runs when the state view's retry control is clicked, via FragmentRetryListener; by default
     * it only switches to the loading state, so subclasses override it to actually reload.
     */
    protected void retryLoad() {
        showLoadingState();
    }

    protected void showNetworkError() {
        showToastRes(R.string.network_unavailable);
    }

    protected boolean shouldShowNetworkToast() {
        return true;
    }

    protected View createContentView() {
        return null;
    }

    /**
     * Clears dataLoaded after initData returns, even if initData set it, so the next
     * onActivityCreated loads again.
     */
    public void reinit() {
        initData(null);
        dataLoaded = false;
    }

    public void showLoadingDialog() {
        showProgressDialog(getString(R.string.loading));
    }

    public void dismissProgressDialog() {
        if (activity != null && !activity.isFinishing() && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // dismissProgressDialog skips a finishing screen, so a dialog still showing goes here.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    public boolean isVisibleToUser() {
        return getUserVisibleHint();
    }

    public void showLoadingState() {
        stateView.showLoading();
    }

    public void showContent() {
        stateView.showContent();
    }

    /**
     * When offline, the default shows the network_unavailable toast either way: a true
     * shouldShowNetworkToast goes through the overridable showNetworkError, and a false one shows
     * the toast directly. Uses activity as context, so call after onActivityCreated.
     */
    protected boolean checkNetwork() {
        boolean isNetworkConnected = AppUtils.isNetworkAvailable(activity);

        if (!isNetworkConnected) {
            if (shouldShowNetworkToast())
                showNetworkError();
            else
                showToastRes(R.string.network_unavailable);
        }

        return isNetworkConnected;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        layoutInflater = inflater;

        // fragment_base already holds the vempty overlay, which EmptyStateView wraps here.
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_base, container, false);
        View emptyView = layout.findViewById(R.id.vempty);
        stateView = new EmptyStateView(emptyView);
        stateView.setRetryListener(new FragmentRetryListener(this));

        int layoutId = getLayoutId();

        // A positive layout id wins: the view from createContentView is replaced by the inflated
        // layout.
        contentView = createContentView();
        if (layoutId > 0) {
            contentView = layoutInflater.inflate(layoutId, null);
        }

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 makes the content the first child, so the overlay from fragment_base is drawn on
        // top of it.
        layout.addView(contentView, 0, lp);

        bindContentView(layout);

        return layout;
    }

    @Override
    public void startActivity(final Intent intent) {
        super.startActivity(intent);

        // Applies the same fade transition as BaseActivity's own launches, on the host; needs the
        // fragment attached, since getActivity is used.
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        super.startActivityForResult(intent, requestCode);

        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    protected abstract void bindContentView(View content);

    public void setEmptyText(final CharSequence message) {
        stateView.showEmptyTitle(message);
    }

    /**
     * Open activity
     *
     * @param clazz
     */
    public void openActivity(final Class<?> clazz) {
        startActivity(new Intent(activity, clazz));
    }

    /**
     * Open activity
     *
     * @param clazz
     * @param extras
     */
    public void openActivityWithExtras(final Class<?> clazz, final Bundle extras) {
        Intent intent = new Intent(activity, clazz);

        intent.putExtras(extras);

        startActivity(intent);
    }

    /**
     * Show toast
     *
     * @param text
     */
    public void showToast(final String text) {
        AppUtils.showToast(activity, text);
    }

    /**
     * Both image helpers show empty_photo when AppUtils.isEmpty reports the url empty; they differ
     * only in which ImageLoader call draws a real url.
     */
    protected void loadImage(final String url, final ImageView view) {
        if (AppUtils.isEmpty(url))
            view.setImageResource(R.drawable.empty_photo);
        else
            ImageLoader.displayImage(url, view);
    }

    /**
     * The first call creates and keeps the dialog via AppUtils; later calls reuse it with the new
     * message. Does nothing before onActivityCreated sets activity or while the host is finishing.
     */
    public void showProgressDialog(final String message) {
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog == null)
                progressDialog = AppUtils.showProgressDialog(activity, null, message);
            else {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }
    }

    public void loadImageOrEmpty(final String url, final ImageView view) {
        if (AppUtils.isEmpty(url))
            view.setImageResource(R.drawable.empty_photo);
        else
            ImageLoader.showImage(url, view);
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
        return (T) contentView.findViewById(id);
    }

    /**
     * Show toast with given resource id
     *
     * @param id
     */
    protected void showToastRes(final int id) {
        AppUtils.showToastRes(activity, id);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) getActivity();

        // Once a subclass sets dataLoaded, later calls on the same fragment instance skip
        // initData.
        if (!dataLoaded) {
            initData(savedInstanceState);
        }
    }
}
