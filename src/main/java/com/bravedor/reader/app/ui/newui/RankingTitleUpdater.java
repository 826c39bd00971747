/*
 * Implements TitleSetter by forwarding each title to the held activity's setTitle.
 */
package com.bravedor.reader.app.ui.newui;

class RankingTitleUpdater implements TitleSetter {
    final RankingMoreActivity1 activity;

    RankingTitleUpdater(RankingMoreActivity1 rankingActivity) {
        this.activity = rankingActivity;
    }

    @Override
    public void setTitle(String title) {
        activity.setTitle(title);
    }

}
