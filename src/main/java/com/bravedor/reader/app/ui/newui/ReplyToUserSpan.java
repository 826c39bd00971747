/*
 * Clickable span that opens ReplyActivity to answer a particular reply. It reads the Topic and
 * Reply stored on the tapped view under tag_topic and tag_reply; CommentViewHolder sets these on
 * its reply lines. It passes the topic and a prefilled "回复@name: " string as extras. The empty
 * updateDrawState keeps link styling off the text.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.ReplyActivity;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.model.Topic;

class ReplyToUserSpan extends ClickableSpan {
	final BookCommentsFragment parentFragment;

	ReplyToUserSpan(BookCommentsFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void updateDrawState(TextPaint ds) {

	}

	@Override
	public void onClick(View view) {
		Topic topic = (Topic) view.getTag(R.id.tag_topic);
		String prefix = "回复@" + ((Reply) view.getTag(R.id.tag_reply)).username
				+ ": ";
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_DATA", topic);
		bundle.putString("EXTRA_STRING", prefix);
		parentFragment.startActivityWithExtras(ReplyActivity.class, bundle);
	}
}
