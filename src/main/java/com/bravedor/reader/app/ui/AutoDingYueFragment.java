/*
 * Shows the member's auto-buy list in a ListView and lets entries be removed. initData gets the
 * MemberApi, attaches a DingYueAdapter and starts the first load. logAutoBuy replies go to
 * DingYueCallback and delAutoBuy replies go to DingYueCallback's delete counterpart,
 * DingYueDeleteCallback. Both request handles are kept so onDestroy can cancel them.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.response.DingYuesResponse;

import java.util.List;

public class AutoDingYueFragment extends BaseFragment {
    private ListView listView;

    private MemberApi service;
    DingYueAdapter adapter;

    private com.loopj.android.http.RequestHandle loadRequest;
    private com.loopj.android.http.RequestHandle updateRequest;
    List<DingYue> dingYues;
    View.OnClickListener itemClickListener = new DingYueClickListener(this);
    View.OnClickListener itemLongClickListener = new DingYueClickListener2(this);
    
    private void loadDingYues() {
        // Sends no request when checkNetwork reports no connection; otherwise the handle is kept
        // for cancelling in onDestroy.
        if (checkNetwork()) {

            loadRequest = service
                    .logAutoBuy(new DingYueCallback(this, activity,
                            DingYuesResponse.class));
        }
    }
    void updateDingYue(DingYue dingYue) {
        // Unlike loadDingYues, no network check is made; the entry goes to the callback and its
        // bid is sent to delAutoBuy.
        DingYueDeleteCallback callback = new DingYueDeleteCallback(this, activity, DingYuesResponse.class, dingYue);
        updateRequest = service
                .delAutoBuy(dingYue.bid, callback);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_autodingyue;
    }

    @Override
    protected void retryLoad() {
        super.retryLoad();
        loadDingYues();
    }

    @Override
    protected void showNetworkError() {
        stateView.showError(0, null);
    }

    @Override
    protected boolean shouldShowNetworkToast() {
        // The network toast is wanted only while nothing is listed: before initData creates the
        // adapter, or while the adapter holds no items.
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected void bindContentView(View content) {
        listView = findView(R.id.listview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // service must exist before loadDingYues runs at the end of this method, since the load
        // calls it.
        service = MemberApi.getInstance(activity);
        adapter = new DingYueAdapter(this, activity);
        listView.setAdapter(adapter);
        loadDingYues();
    }

    @Override
    public void onDestroy() {

        HttpUtils.cancel(loadRequest, updateRequest);
        super.onDestroy();
    }
}
