/*
 * Clickable span that opens ReplyActivity for a topic, with EXTRA_STRING built from the quoted
 * reply's user name. The view must carry both tag_topic and tag_reply.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.model.Topic;

class ReplyQuoteSpan extends ClickableSpan {

	final CommentsFragment fragment;

	ReplyQuoteSpan(CommentsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Topic topic = (Topic) view.getTag(R.id.tag_topic);
		Reply quote = (Reply) view.getTag(R.id.tag_reply);
		String replyText = "回复@" + quote.username + ": ";
		Bundle extras = new Bundle();
		extras.putSerializable("EXTRA_DATA", topic);
		extras.putString("EXTRA_STRING", replyText);
		fragment.openActivityWithExtras(ReplyActivity.class, extras);

	}

	/**
	 * The empty body skips ClickableSpan's default link color and underline, so the text keeps the
	 * styling of its other spans.
	 */
	@Override
	public void updateDrawState(TextPaint paint) {
	}
}
