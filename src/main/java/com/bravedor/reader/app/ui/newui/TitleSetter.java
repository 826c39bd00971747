/*
 * Callback through which BookRankingFragment reports the current ranking's title.
 */
package com.bravedor.reader.app.ui.newui;

public interface TitleSetter {
    public void setTitle(String title);
}
