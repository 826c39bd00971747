/*
 * Click handler that opens ReplyActivity for a topic. It passes the Topic stored on the clicked
 * view under tag_topic as EXTRA_DATA and, unlike ReplyToUserSpan, adds no prefilled reply text.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.ReplyActivity;
import com.bravedor.reader.model.Topic;

class ReplyTopicClickListener implements View.OnClickListener {
	final BookCommentsFragment parentFragment;

	ReplyTopicClickListener(BookCommentsFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void onClick(View v) {
		Topic topic = (Topic) v.getTag(R.id.tag_topic);
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_DATA", topic);
		parentFragment.startActivityWithExtras(ReplyActivity.class, bundle);
	}
}
