/*
 * When tapped, reads the Reply stored under tag_reply on the widget and puts 回复@ plus its username
 * and ": " into the reply box through setReplyText. For username amy the text is "回复@amy: ".
 * updateDrawState is empty, so no link color or underline is applied.
 */
package com.bravedor.reader.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Reply;

class ReplyToSpan extends ClickableSpan {
    final ReplyActivity owner;

    ReplyToSpan(ReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        Reply reply = (Reply) widget.getTag(R.id.tag_reply);
        String replyHint = "回复@" + reply.username + ": ";

        owner.setReplyText(replyHint);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // do nothing
    }
}
