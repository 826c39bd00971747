/*
 * Switches the comment screen's panels according to the touched field: the title field hides them
 * and the content field shows the bottom panel. Returning false leaves the touch to the field's
 * normal handling, such as focus and cursor.
 */
package com.bravedor.reader.app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.bravedor.reader.R;

class CommentTouchListener implements View.OnTouchListener {
    final AddCommentActivity activity;

    CommentTouchListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ettitle:
                activity.hidePanels();
                break;
            case R.id.etcontent:
                activity.showBottomPanel();
                break;
        }
        return false;
    }
}
