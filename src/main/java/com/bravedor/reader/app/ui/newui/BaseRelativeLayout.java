/*
 * Gives plain views the same shell as BaseFragment, but builds everything in the constructor:
 * fragment_base is inflated into this layout, its vempty view becomes an EmptyStateView whose
 * retry clicks reach onRetry, the subclass content is added beneath it, and initViews then
 * initData run in that order. Because those abstract methods run from the superclass constructor,
 * subclass field initializers have not yet executed when they are called.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravedor.reader.R;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.view.EmptyStateView;

public abstract class BaseRelativeLayout extends RelativeLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected com.bravedor.reader.view.EmptyStateView stateView;
    protected View contentView;
    public Boolean enabled = false;

    public BaseRelativeLayout(Context context, Bundle savedInstanceState) {
        super(context);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the shell's children directly to this layout.
        this.inflater.inflate(R.layout.fragment_base, this);
        View emptyView = findViewById(R.id.vempty);
        stateView = new EmptyStateView(emptyView);
        stateView.setRetryListener(new BaseRetryClickListener(this));
        int layoutRes = this.getContentViewRes();
        this.contentView = this.getContentView();
        // A layout resource, when given, takes precedence over getContentView()
        if (layoutRes > 0) {
            // A null root drops the layout's root parameters, so the MATCH_PARENT params below
            // decide its size.
            this.contentView = this.inflater.inflate(layoutRes, null);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 keeps the content under the views inflated from fragment_base.
        this.addView(this.contentView, 0, params);
        this.initViews();
        this.initData(savedInstanceState);
    }

    /**
     * Searches contentView only; the unchecked cast fails with ClassCastException at the
     * assignment if the type is wrong.
     */
    protected <T> T findView(int id) {
        return (T) contentView.findViewById(id);
    }

    abstract protected int getContentViewRes();

    abstract protected void initViews();

    abstract protected void initData(Bundle savedInstanceState);

    protected void startActivityWithExtras(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this.context, activityClass);
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }

    protected void loadImage(String url, ImageView view) {
        if (AppUtils.isEmpty(url)) {
            view.setImageResource(com.bravedor.reader.R.drawable.empty_photo);
        } else {
            ImageLoader.display(url, view);
        }
    }

    protected void showLoading() {
        stateView.showLoading();
    }

    protected void loadRoundImage(String url, ImageView view) {
        if (AppUtils.isEmpty(url)) {
            view.setImageResource(com.bravedor.reader.R.drawable.empty_photo);
        } else {
            ImageLoader.displayRound(url, view);
        }
    }

    protected void showToastResource(int resource) {
        AppUtils.showToast(context, resource);
    }

    protected void showContent() {
        // Unlike BaseFragment, this only hides the state view's progress rather than calling
        // showContent.
        stateView.hideProgress();
    }

    protected void onRetry() {
        showLoading();
    }

    /**
     * Returns availability; by default both failure paths show the network_unavailable toast until
     * a subclass overrides isNetworkErrorRetryable or onNetworkUnavailable.
     */
    protected boolean checkNetwork() {
        boolean available = AppUtils.isNetworkAvailable(this.context);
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

    /**
     * Used only when getContentViewRes() returns 0 or less; addView rejects a null child, so one
     * of the two must supply a view.
     */
    protected View getContentView() {
        return null;
    }



}
