/*
 * Binds the shelf's book list to rows inflated from item_bookshelf. Each row gets a BookViewHolder
 * holding the fragment, and through it the holder reaches the fragment's listeners, DAO, update
 * span and download manager.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class BookShelfAdapter extends ReaderListAdapter<SBook> {
  final BookShelfFragment owner;

  public BookShelfAdapter(BookShelfFragment owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_bookshelf;
  }

  @Override
  public BaseViewHolder<SBook> createHolder(View view) {
    return new BookViewHolder(owner, view);
  }
}
