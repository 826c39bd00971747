/*
 * Click handler for the single-guide layout: it requests book info for the first guide, then opens
 * the reader with that guide's id and title without waiting for the reply.
 */
package com.bravedor.reader.view;

import android.view.View;

import com.bravedor.reader.model.Guide;

import java.util.ArrayList;

class SingleGuideClickListener implements View.OnClickListener {
    final GuideViewHolder holder;
    private final ArrayList<Guide> guides;

    SingleGuideClickListener(GuideViewHolder holder, ArrayList<Guide> guides) {
        this.holder = holder;
        this.guides = guides;
    }

    @Override
    public void onClick(View v) {
        holder.loadBook(guides.get(0).getBid());
        holder.openReader(guides.get(0).getBid(), guides.get(0).getBooktitle());
    }
}
