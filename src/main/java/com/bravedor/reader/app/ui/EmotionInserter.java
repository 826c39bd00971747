/*
 * Inserts an emotion as a bracketed tag into the comment activity's text field at the cursor, then
 * moves the cursor past the tag.
 */
package com.bravedor.reader.app.ui;

import android.text.Editable;

import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.widget.OnFaceClickListener;

class EmotionInserter implements OnFaceClickListener {
    final AddCommentActivity activity;

    EmotionInserter(AddCommentActivity addCommentActivity) {
        activity = addCommentActivity;
    }

    @Override
    public void onEmotionClick(Emotion emotion) {
        String emotionTag = "[" + emotion.value + "]";
        int cursor = activity.contentEdit.getSelectionStart();
        Editable editable = activity.contentEdit.getText();
        editable.insert(cursor, emotionTag);
        activity.contentEdit.setText(editable);
        // With the cursor at 5 and the tag [smile] of length 7, the selection moves to 12.
        activity.contentEdit.setSelection(cursor + emotionTag.length());
    }
}
