/*
 * Click handler for the fifth tile of a multi-guide row; it opens the reader on the book id and
 * title of the guide at index 4 of the list it was built with.
 */
package com.bravedor.reader.view;

import android.view.View;

import com.bravedor.reader.model.Guide;

import java.util.ArrayList;

class FifthGuideClickListener implements View.OnClickListener {
    final GuideViewHolder holder;
    private final ArrayList<Guide> guides;

    FifthGuideClickListener(GuideViewHolder holder, ArrayList<Guide> guides) {
        this.holder = holder;
        this.guides = guides;
    }

    @Override
    public void onClick(View v) {
        holder.openReader(
                guides.get(4).getBid(),
                guides.get(4).getBooktitle());
    }
}
