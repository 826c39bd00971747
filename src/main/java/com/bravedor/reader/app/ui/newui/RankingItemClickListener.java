package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;

class RankingItemClickListener implements AdapterView.OnItemClickListener {

    final BookRankingFragment fragment;

    RankingItemClickListener(BookRankingFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions run one ahead of adapter indexes, so a position opens the item one before it.
        SBook book = fragment.bookAdapter.getItem(position - 1);
        fragment.openBook(book);
    }
}
