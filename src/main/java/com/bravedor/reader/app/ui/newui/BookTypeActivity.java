package com.bravedor.reader.app.ui.newui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.b.a.a.t;
import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.BookTypeResponse;

public class BookTypeActivity extends BaseActivity {
    LinearLayout categoryLayout;
    View.OnClickListener clickListener = new BookTypeClickListener(this);
    private BookApi dataManager;

    private t requestCall;
    LayoutInflater inflater;

    /**
     * Loads the category set. Any request still held in requestCall is cancelled first, so only
     * the newest callback updates the screen. Nothing is sent when offline.
     */
    private void initExitReceiver() {
        if (checkNetworkWithToast()) {
            HttpUtils.cancel(requestCall);
            requestCall = dataManager.getQwSet(new BookTypeCallback(this,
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
        categoryLayout = (LinearLayout) findView(R.id.booktype_line123);
    }

    /**
     * dataManager must be assigned before initExitReceiver runs, because that method sends the
     * request through it.
     */
    @Override
    protected void initData() {
        inflater = this.getLayoutInflater();
        dataManager = BookApi.getInstance(activity);
        initExitReceiver();

    }
}
