/*
 * Inserts a tapped emotion into the reply box at the cursor, as its value wrapped in square
 * brackets, then moves the cursor past the inserted text.
 */
package com.bravedor.reader.app.ui;

import android.text.Editable;

import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.widget.OnFaceClickListener;

class EmotionInsertListener implements OnFaceClickListener {
    final ReplyActivity activity;

    EmotionInsertListener(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmotionClick(Emotion emotion) {
        String sign = "[" + emotion.value + "]";

        int cursor = activity.replyInput.getSelectionStart();
        Editable editable = activity.replyInput.getText();
        editable.insert(cursor, sign);
        // The selection is set explicitly after setText rather than left to wherever setText puts
        // it.
        activity.replyInput.setText(editable);

        // Example: with the cursor at 4 and value ab, the sign is "[ab]", 4 characters long, so
        // the cursor ends at 8.
        cursor += sign.length();
        activity.replyInput.setSelection(cursor);
    }
}
