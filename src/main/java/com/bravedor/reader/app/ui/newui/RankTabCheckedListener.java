/*
 * Switches the ranking fragment to another list when a rank tab is checked. It shows loading and
 * empties the current books, then sets the title and reloads through initRank, passing index 0 to
 * 3 for buttons bt1 to bt4.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.RadioGroup;

import com.bravedor.reader.R;

class RankTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BookRankingFragment fragment;

    RankTabCheckedListener(BookRankingFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        fragment.showLoadingState();
        // books is null before any first page arrives; after clearing, initRank sees an empty list
        // and attaches load-more at once.
        if (fragment.books != null)
            fragment.books.clear();

        fragment.bookAdapter.notifyDataSetChanged();

        if (checkedId == R.id.bt1) {

            BookRankingFragment.titleSetter.setTitle("点击榜");
            fragment.initRank(null, 0);
        } else if (checkedId == R.id.bt2) {

            BookRankingFragment.titleSetter.setTitle("人气榜");
            fragment.initRank(null, 1);
        } else if (checkedId == R.id.bt3) {

            BookRankingFragment.titleSetter.setTitle("追书榜");
            fragment.initRank(null, 2);
        } else if (checkedId == R.id.bt4) {

            BookRankingFragment.titleSetter.setTitle("捧场榜");
            fragment.initRank(null, 3);
        }
    }
}
