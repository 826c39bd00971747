/*
 * Maps a click on the book list to an adapter item and asks the fragment to open that book.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.Logger;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final BookLibraryFragment2 owner;
    private final int offset;

    ItemClickListener(BookLibraryFragment2 bookLibraryFragment, int offset) {
        owner = bookLibraryFragment;
        this.offset = offset;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int actualPosition, long id) {
        Logger.debug("position: " + actualPosition);
        // Shift past the header rows and clamp into the adapter's range.
        int itemIndex = actualPosition - offset;
        if (itemIndex < 0)
            itemIndex = 0;
        // With offset 1 and 10 items, position 0 gives index -1, which is raised to 0, and
        // position 12 gives 11, which is lowered to 9.
        int position = itemIndex > owner.adapter.getCount() - 1 ? owner.adapter.getCount() - 1 : itemIndex;
        SBook item = (SBook) owner.adapter.getItem(position);
        owner.openBook(item);
    }
}
