/*
 * Toggles one chapter's selection when its row is tapped.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.AdapterView;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    final DingyueMoreActivity activity;

    ChapterItemClickListener(DingyueMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Flips the flag at the tapped position in checkedStates, which must hold an entry for
        // every row. The adapter then redraws so each holder repaints its icon, and
        // updateBottomBar refreshes the bar.
        activity.checkedStates.set(position, !activity.checkedStates
                .get(position));
        activity.chapterAdapter.notifyDataSetChanged();
        activity.updateBottomBar();
    }

}
