/*
 * Provides the shared scaffolding for fragments: onCreateView inflates the fragment_base shell,
 * wraps its vempty view in an EmptyStateView whose retry clicks come back to onRetry, and slots
 * the subclass's content beneath it before calling initView. Android calls onActivityCreated after
 * onCreateView, and it then stores the host activity and calls initData unless dataLoaded is true.
 * Subclasses drive the state view through showLoading, showContent and showMessage, and share one
 * lazily created progress dialog through showProgress and hideLoadingDialog. Helpers that read the
 * activity field see null until onActivityCreated has run, so initView must not rely on them.
 */
package com.bravedor.reader.app.ui.newui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.view.EmptyStateView;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onActivityCreated, so it is still null while onCreateView and initView run.
     */
    protected Activity activity;
    protected com.bravedor.reader.view.EmptyStateView stateView;
    protected LayoutInflater inflater;
    protected View contentView;
    /**
     * When true at onActivityCreated, initData is skipped.
     */
    public Boolean dataLoaded = false;
    public String tag;
    /**
     * Kept after dismissal so that later showProgress calls reuse the same dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Called from onActivityCreated with the same bundle, after the views exist and activity is
     * set.
     */
    abstract protected void initData(Bundle savedInstanceState);

    /**
     * Fallback content used when getLayoutRes() returns 0 or less; one of the two must supply a
     * view, since addView rejects a null child.
     */
    protected View getContentView() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = this.getActivity();
        if(!dataLoaded){
            initData(savedInstanceState);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    abstract protected int getLayoutRes();

    /**
     * Receives the whole shell, not just the content view, so both content ids and the shell's own
     * ids are reachable.
     */
    abstract protected void initView(View view);

    protected void showLoadingDialog() {
        showProgress(getString(com.bravedor.reader.R.string.loading));
    }

    /**
     * Only dismisses, so showProgress can reuse the dialog; does nothing before onActivityCreated
     * or once the activity is finishing.
     */
    protected void hideLoadingDialog() {
        if (activity == null || activity.isFinishing() || progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // hideLoadingDialog skips a finishing screen, so a dialog still showing goes here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    protected void showLoading() {
        stateView.showLoading();
    }

    protected void showContent() {
        stateView.showContent();
    }

    /**
     * The state view's retry button calls this; the default only switches to the loading state, so
     * subclasses override it to reload their data.
     */
    protected void onRetry() {
        showLoading();
    }

    /**
     * Returns whether a network is available. On failure the retryable path calls
     * onNetworkUnavailable, which by default shows the same toast as the other path, so the two
     * differ only once a subclass overrides a hook.
     */
    protected boolean checkNetwork() {
        boolean available = AppUtils.isNetworkAvailable(activity);
        if (!available) {
            if (isNetworkErrorRetryable())
                onNetworkUnavailable();
            else
                showToastResource(com.bravedor.reader.R.string.network_unavailable);
        }
        return available;
    }

    protected boolean isNetworkErrorRetryable() {
        return true;
    }

    protected void onNetworkUnavailable() {
        showToastResource(com.bravedor.reader.R.string.network_unavailable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without attaching; the returned shell becomes the fragment's root view.
        RelativeLayout view = (RelativeLayout) this.inflater.inflate(com.bravedor.reader.R.layout.fragment_base, container, false);
        View emptyView = view.findViewById(com.bravedor.reader.R.id.vempty);
        stateView = new EmptyStateView(emptyView);
        stateView.setRetryListener(new RetryClickListener2(this));
        int layoutRes = getLayoutRes();
        contentView = getContentView();
        // A layout resource, when given, takes precedence over getContentView()
        if (layoutRes > 0) {
            // A null root drops the layout's own root parameters, so the MATCH_PARENT params below
            // decide its size.
            contentView = this.inflater.inflate(layoutRes, null);
        }
        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the content first among the shell's children, so views declared in
        // fragment_base draw over it.
        view.addView(contentView, 0, params);
        initView(view);
        return view;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Runs after every start through this fragment, including openActivity and
        // startActivityWithExtras, so each gets the fade-in/hold transition.
        getActivity().overridePendingTransition(com.bravedor.reader.R.anim.abc_fade_in, com.bravedor.reader.R.anim.hold);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(com.bravedor.reader.R.anim.abc_fade_in, com.bravedor.reader.R.anim.hold);
    }

    protected void showMessage(CharSequence message) {
        stateView.showEmptyTitle(message);
    }

    protected void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        startActivity(intent);
    }

    protected void startActivityWithExtras(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void showToast(String message) {
        AppUtils.showToast(activity, message);
    }

    protected void showToastResource(int resource) {
        AppUtils.showToast(activity, resource);
    }

    /**
     * Empty URLs get the empty_photo placeholder instead of a load request.
     */
    protected void loadImage(String url, ImageView view) {
        if (AppUtils.isEmpty(url)) {
            view.setImageResource(com.bravedor.reader.R.drawable.empty_photo);
        } else {
            ImageLoader.display(url, view);
        }
    }

    protected void loadRoundImage(String url, ImageView view) {
        if (AppUtils.isEmpty(url)) {
            view.setImageResource(com.bravedor.reader.R.drawable.empty_photo);
        } else {
            ImageLoader.displayRound(url, view);
        }
    }

    /**
     * Searches only contentView, not the shell; the cast is unchecked, so a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    protected <T> T findView(int id) {
        return (T) contentView.findViewById(id);
    }




    /**
     * Returns early while activity is null or finishing, for example during initView. The first
     * call creates the dialog through AppUtils with the message; later calls update the message
     * and show the same dialog again.
     */
    protected void showProgress(String message) {
        if (activity == null || activity.isFinishing())
            return;
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(activity, null, message);
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }




}
