/*
 * Adapter for the shelf list: it names the row layout and creates one BookViewHolder per row. It
 * passes the fragment to each holder, so the holder can use the fragment's store, click listeners,
 * update span and download manager.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class BookShelfAdapter extends ReaderListAdapter<SBook> {
    final BookShelfFragment owner;

    public BookShelfAdapter(final BookShelfFragment fragment, Context ctx) {
        super(ctx);
        owner = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bookshelf;
    }

    @Override
    public BaseViewHolder<SBook> createHolder(View root) {
        return new BookViewHolder(owner, root);
    }

}
