/*
 * Opens the book detail for a tapped hot-search tag, reading the HotSearchItem from the view's
 * tag, which renderTags sets on each title view.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.model.HotSearchItem;

class HotSearchClickListener implements View.OnClickListener {

    final HotSearchFragment fragment;

    HotSearchClickListener(HotSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HotSearchItem item = (HotSearchItem) v.getTag();
        fragment.openBook(item.id, item.booktitle);
    }

}
