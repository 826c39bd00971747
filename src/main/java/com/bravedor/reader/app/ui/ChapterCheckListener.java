/*
 * Passes every check or uncheck of the watched button straight to the activity's selectAll, along
 * with the new checked value.
 */
package com.bravedor.reader.app.ui;

import android.widget.CompoundButton;

class ChapterCheckListener implements CompoundButton.OnCheckedChangeListener {

    final DingyueMoreActivity activity;

    ChapterCheckListener(DingyueMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.selectAll(isChecked);
    }

}
