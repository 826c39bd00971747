/*
 * Click handler for the first tile of a multi-guide row; it opens the reader on the guide at index
 * 0 of the list it was built with.
 */
package com.bravedor.reader.view;

import android.view.View;

import com.bravedor.reader.model.Guide;

import java.util.ArrayList;

class FirstGuideClickListener implements View.OnClickListener {
    final GuideViewHolder holder;
    private final ArrayList<Guide> guides;

    FirstGuideClickListener(GuideViewHolder holder, ArrayList<Guide> guides) {
        this.holder = holder;
        this.guides = guides;
    }

    @Override
    public void onClick(View v) {
        holder.openReader(guides.get(0).getBid(), guides.get(0).getBooktitle());
    }
}
