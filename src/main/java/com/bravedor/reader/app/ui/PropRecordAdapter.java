/*
 * Adapts PropSum records to item_prop_record rows. Each row's holder gets the owning
 * PropRecordFragment, through which it looks up prop icons in propMap.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class PropRecordAdapter extends ReaderListAdapter<PropSum> {
    final PropRecordFragment fragment;

    public PropRecordAdapter(PropRecordFragment propRecordFragment, Context context) {
        super(context);
        fragment = propRecordFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_prop_record;
    }

    @Override
    public BaseViewHolder<PropSum> createHolder(View view) {
        // Every holder made here shares the one fragment passed to the constructor.
        return new PropRecordViewHolder(fragment, view);
    }

}
