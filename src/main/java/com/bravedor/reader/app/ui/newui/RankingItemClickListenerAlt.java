/*
 * Opens the detail page of the tapped ranking book; initRank installs it in place of
 * RankingItemClickListener.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;

class RankingItemClickListenerAlt implements AdapterView.OnItemClickListener {

    final BookRankingFragment fragment;

    RankingItemClickListenerAlt(BookRankingFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A position opens the adapter item one before it, as in RankingItemClickListener.
        SBook book = fragment.bookAdapter.getItem(position - 1);
        // openBook passes the book's id and title to Navigator.openBookDetail.
        fragment.openBook(book);
    }
}
