/*
 * Click handler for the fourth tile of a multi-guide row; it opens the reader on the guide at
 * index 3.
 */
package com.bravedor.reader.view;

import android.view.View;

import com.bravedor.reader.model.Guide;

import java.util.ArrayList;

class FourthGuideClickListener implements View.OnClickListener {
    final GuideViewHolder holder;
    private final ArrayList<Guide> guides;

    FourthGuideClickListener(GuideViewHolder holder, ArrayList<Guide> guides) {
        this.holder = holder;
        this.guides = guides;
    }

    @Override
    public void onClick(View v) {
        // Concatenating with an empty string turns a null title into the text "null".
        holder.openReader(guides.get(3).getBid(), ""+guides.get(3).getBooktitle());
    }
}
