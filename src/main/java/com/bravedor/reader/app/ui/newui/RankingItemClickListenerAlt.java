package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;

class RankingItemClickListenerAlt implements AdapterView.OnItemClickListener {

    final BookRankingFragment fragment;

    RankingItemClickListenerAlt(BookRankingFragment f) {

        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int p, long i) {

        // Position p opens adapter item p - 1, as in RankingItemClickListener.
        SBook book = (SBook) fragment.bookAdapter.getItem(p - 1);
        fragment.openBook(book);
    }
}
