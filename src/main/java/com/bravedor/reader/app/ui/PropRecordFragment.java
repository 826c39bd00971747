/*
 * Lists the prop records for one book. initData reads the book id and an icon map from the
 * arguments, attaches a PropRecordAdapter, and starts getPropMore with a PropRecordCallback. That
 * callback stores the returned list in props and calls refreshRecords. The handle is kept so
 * onDestroy can cancel the request.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.response.PropsResponse;

import java.util.HashMap;
import java.util.List;

public class PropRecordFragment extends BaseFragment {
    private ListView listView;
    private PropRecordAdapter adapter;
    /**
     * Keyed by the prop category number; view holders use it to choose each row's icon.
     */
    HashMap<Integer, Prop> propMap;

    private BookApi service;
    private com.loopj.android.http.RequestHandle request;
    private long bookId;
    List<PropSum> props;

    final void refreshRecords() {
        adapter.setItems(props);
    }

    private void loadRecords() {
        JsonHandler<PropsResponse> callback = new PropRecordCallback(this, activity,
                PropsResponse.class);
        request = service.getPropMore(bookId, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pengchang_record;
    }

    @Override
    protected void bindContentView(View content) {
        listView = findView(R.id.listview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments must not be null here; both values come from the bundle set by whoever
        // created the fragment.
        Bundle data = getArguments();
        // Falls back to the field's current value when no id was passed; that value is zero on
        // first creation.
        bookId = data.getLong("EXTRA_BOOK_ID", bookId);
        propMap = (HashMap<Integer, Prop>) data
                .getSerializable("EXTRA_DATA");
        service = BookApi.getInstance(activity);
        adapter = new PropRecordAdapter(this, activity);
        listView.setAdapter(adapter);
        loadRecords();
    }

    @Override
    public void onDestroy() {
        HttpUtils.cancel(request);
        super.onDestroy();
    }
}
