/*
 * List adapter for membership level rows: each row inflates item_levelup and is bound by its own
 * LevelViewHolder.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Level;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class LevelAdapter extends ReaderListAdapter<Level> {

    @Override
    public int getLayoutId() {
        // Every row uses this layout, so its ids must match the ones LevelViewHolder looks up.
        return R.layout.item_levelup;
    }

    public LevelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<Level> createHolder(View itemView) {
        return new LevelViewHolder(itemView);
    }

}
