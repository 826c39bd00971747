/*
 * Shows a swipe-back screen titled 分类. After views are set up, it requests the book type set
 * through BookApi and passes the response to a BookTypeCallback built with this activity.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.BookTypeResponse;
import com.loopj.android.http.RequestHandle;

public class BookTypeActivity extends BaseActivity {
    LinearLayout container;
    /**
     * Built when the activity is constructed and bound to this activity instance.
     */
    View.OnClickListener clickListener = new BookTypeClickListener(this);
    private BookApi bookApi;

    private RequestHandle requestCall;
    LayoutInflater layoutInflater;

    /**
     * Cancels any request still held in requestCall before sending a new one, so only the latest
     * request is tracked. Without network nothing is cancelled or sent.
     */
    private void loadTypes() {
        if (checkNetworkWithToast()) {
            HttpUtils.cancel(requestCall);
            requestCall = bookApi.getQwSet(new BookTypeCallback(this,
                    activity, BookTypeResponse.class));

        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {

        return true;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.booktype_activity;
    }

    @Override
    protected void initViews() {
        this.setTitle("分类");
        container = findView(R.id.booktype_line123);
    }

    /**
     * bookApi must be assigned before loadTypes runs, because that method sends the
     * request through it.
     */
    @Override
    protected void initData() {
        layoutInflater = this.getLayoutInflater();
        bookApi = BookApi.getInstance(activity);
        loadTypes();

    }
}
