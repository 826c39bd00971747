/*
 * Opens ReplyActivity for the Topic stored on the clicked view under tag_topic, passed as the
 * EXTRA_DATA serializable; the row must set that tag.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Topic;

class ReplyClickListener implements View.OnClickListener {

	final CommentsFragment fragment;
	
	ReplyClickListener(CommentsFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		Topic topic = (Topic) view.getTag(R.id.tag_topic);
		Bundle extras = new Bundle();
		extras.putSerializable("EXTRA_DATA", topic);
		fragment.openActivityWithExtras(ReplyActivity.class, extras);
	}
}
