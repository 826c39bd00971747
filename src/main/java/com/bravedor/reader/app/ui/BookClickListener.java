/*
 * Opens the book-detail screen for a tapped book. The clicked view carries its SBook as its tag,
 * and that book's id and booktitle go to Navigator.openBookDetail along with the fragment's
 * activity.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.Navigator;

class BookClickListener implements View.OnClickListener {
    final RecommendFragment recommendFragment;

    BookClickListener(RecommendFragment recommendFragment) {
        this.recommendFragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        // The tag is set by RecommendFragment's bind methods. A tag that is not an SBook fails
        // this cast.
        SBook book = (SBook) v.getTag();
        Navigator.openBookDetail(recommendFragment.activity, book.id.longValue(), book.booktitle);
    }
}
