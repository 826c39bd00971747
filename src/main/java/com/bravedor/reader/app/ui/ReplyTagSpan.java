/*
 * A ClickableSpan whose empty updateDrawState keeps the text's own color and adds no underline,
 * instead of the default link styling.
 */
package com.bravedor.reader.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Reply;

class ReplyTagSpan extends ClickableSpan {
    final ReplyActivity owner;

    ReplyTagSpan(ReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        Reply reply = (Reply) widget.getTag(R.id.tag_reply);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // do nothing
    }
}
