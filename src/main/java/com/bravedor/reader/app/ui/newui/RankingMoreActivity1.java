/*
 * Swipe-back rankings screen. initData builds a BookRankingFragment with first argument 0, gives
 * it a RankingTitleUpdater bound to this activity, and places it under the "排行" title.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.app.ui.base.ContainerActivity;

/**
 * Rankings screen: hosts BookRankingFragment, whose radio tabs set this screen's title through
 * RankingTitleUpdater.
 */
public class RankingMoreActivity1 extends ContainerActivity {
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        BookRankingFragment rankingFragment = BookRankingFragment.newInstance(0,
                new RankingTitleUpdater(this));
        replaceFragment(rankingFragment, "排行");
    }

}
