/*
 * List adapter for replies. getLayoutId names item_reply as the row layout, and createHolder wraps
 * each row in a ReplyViewHolder. The holder is given the ReplyActivity so it can use that
 * activity's spans and emotion manager.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class ReplyAdapter extends ReaderListAdapter<Reply> {
    final ReplyActivity owner;

    public ReplyAdapter(ReplyActivity owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reply;
    }

    @Override
    public BaseViewHolder<Reply> createHolder(View view) {
        return new ReplyViewHolder(owner, view);
    }
}
