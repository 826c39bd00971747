/*
 * Shows the emotion panel whenever the view is touched. Returning false leaves the event
 * unconsumed, so the view still handles the touch itself.
 */
package com.bravedor.reader.app.ui;

import android.view.MotionEvent;
import android.view.View;

class ReplyTouchListener implements View.OnTouchListener {
    final ReplyActivity owner;

    ReplyTouchListener(ReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.showFacePanel();
        return false;
    }
}
