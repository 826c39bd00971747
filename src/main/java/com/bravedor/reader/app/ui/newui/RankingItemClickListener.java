package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;

class RankingItemClickListener implements AdapterView.OnItemClickListener {

    final BookRankingFragment fragment;

    RankingItemClickListener(BookRankingFragment f) {

        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int p, long i) {

        // List positions run one ahead of adapter indexes, so position p opens item p - 1.
        SBook book = (SBook) fragment.bookAdapter.getItem(p - 1);
        fragment.openBook(book);
    }
}
