/*
 * Binds one comment topic row: avatar, name, badges, time, reply count, title and
 * emoticon-rendered content, plus up to two reply previews. The shared span objects, span flags,
 * emotion manager and row click listener all come from the CommentsFragment, so every row styles
 * replies the same way. The topic and each previewed reply are stored as view tags under tag_topic
 * and tag_reply.
 */
package com.bravedor.reader.app.ui;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.view.BaseViewHolder;

class TopicViewHolder extends BaseViewHolder<Topic> {
	final CommentsFragment fragment;
	ImageView avatarView = (ImageView) findView(R.id.ivavatar);
	ImageView vipIconView = (ImageView) findView(R.id.ivvip);
	ImageView topIconView = (ImageView) findView(R.id.ivistop);
	ImageView digestIconView = (ImageView) findView(R.id.ivisdigset);
	ImageView authorIconView = (ImageView) findView(R.id.ivisuser);
	TextView nameView = (TextView) findView(R.id.tvname);
	TextView marksView = (TextView) findView(R.id.tvmarks);
	TextView timeView = (TextView) findView(R.id.tvtime);
	TextView replyCountView = (TextView) findView(R.id.tvreplycount);
	TextView titleView = (TextView) findView(R.id.tvtitle);
	TextView contentView = (TextView) findView(R.id.tvcontent);
	View replyLayout = findView(R.id.vreply);
	TextView replyView1 = (TextView) findView(R.id.vitem1);
	TextView replyView2 = (TextView) findView(R.id.vitem2);
	TextView moreView;

	public TopicViewHolder(CommentsFragment fragment, View view) {
		super(view);
		this.fragment = fragment;
		// LinkMovementMethod lets clickable spans inside the reply text react to taps. It is set
		// once here rather than on every bind.
		replyView1.setMovementMethod(LinkMovementMethod.getInstance());
		replyView2.setMovementMethod(LinkMovementMethod.getInstance());
		moreView = (TextView) findView(R.id.vmore);
	}

	/**
	 * Builds one reply line from the name, then a full-width colon and the content with emoticons,
	 * then three spaces and part of the post time.
	 */
	private void bindReply(TextView view, Reply reply) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String name = reply.username;
		int nameLength = name.length();
		builder.append(name);
		// Each span range is taken from builder.length() right after its append, so the ranges
		// stay correct even when toSpannable changes the content's length.
		builder.setSpan(fragment.blueColorSpan, 0, builder.length(), fragment.spanFlags);
		int contentStart = builder.length();
		builder.append(fragment.emotionManager.toSpannable("：" + reply.contents));
		builder.setSpan(fragment.grayColorSpan, contentStart, builder.length(),
				fragment.spanFlags);
		int timeStart = builder.length();
		// substring(5, 10) keeps characters 5 through 9 of postTime. postTime must therefore be at
		// least 10 characters long, or StringIndexOutOfBoundsException is thrown.
		builder.append("   " + reply.postTime.substring(5, 10));
		builder.setSpan(fragment.lightGrayColorSpan, timeStart, builder.length(),
				fragment.spanFlags);
		builder.setSpan(fragment.smallSizeSpan, timeStart, builder.length(),
				fragment.spanFlags);
		// The quote span covers the whole line: name, content and time together.
		builder.setSpan(fragment.quoteSpan, 0, builder.length(), fragment.spanFlags);
		view.setText(builder);
	}

	private void bindContent(TextView view, Topic topic) {
		view.setText(fragment.emotionManager.toSpannable(topic.contents));
	}

	private void bindBadges(Topic topic) {
		// vip
		String level = topic.Vip;
		// Vip is compared as text: "1" and "2" pick their own icons and any other value falls back
		// to vip_0. A null Vip throws here.
		if (level.equals("1")) {
			vipIconView.setImageResource(R.drawable.vip_1);
		} else if (level.equals("2")) {
			vipIconView.setImageResource(R.drawable.vip_2);
		} else {
			vipIconView.setImageResource(R.drawable.vip_0);
		}
		topIconView.setVisibility(topic.isTop ? View.VISIBLE : View.GONE);
		digestIconView.setVisibility(topic.isDigset ? View.VISIBLE : View.GONE);
		authorIconView
				.setVisibility(topic.IsAuthor ? View.VISIBLE : View.GONE);
	}

	@Override
	public void bind(Topic topic) {
		fragment.loadImageOrEmpty(topic.Avatar, avatarView);
		nameView.setText(topic.username);
		bindBadges(topic);
		timeView.setText(topic.postTime);
		int replyCount = topic.replyCount;
		replyCountView.setText("(" + replyCount + ")");
		titleView.setText(topic.Title);
		bindContent(contentView, topic);

		// reply layout
		if (replyCount > 2) {
			// Only two replies are previewed, so the more label counts the rest: a replyCount of 5
			// shows 3 remaining.
			moreView.setVisibility(View.VISIBLE);
			moreView.setText("查看剩余" + (replyCount - 2) + "条");
		} else {
			moreView.setVisibility(View.GONE);
		}

		Reply[] replies = topic.Replay;
		// The previews come from the Replay array, not from replyCount. A null or empty array
		// hides the whole reply area, and a single reply hides the second line.
		if (replies != null && replies.length != 0) {
			replyLayout.setVisibility(View.VISIBLE);

			replyView1.setTag(R.id.tag_topic, topic);
			replyView1.setTag(R.id.tag_reply, replies[0]);
			bindReply(replyView1, replies[0]);
			if (replies.length > 1) {
				replyView2.setVisibility(View.VISIBLE);
				replyView2.setTag(R.id.tag_topic, topic);
				replyView2.setTag(R.id.tag_reply, replies[1]);
				bindReply(replyView2, replies[1]);
			} else {
				replyView2.setVisibility(View.GONE);
			}
		} else {
			replyLayout.setVisibility(View.GONE);
		}

		// The row carries its topic under tag_topic and shares the fragment's replyClickListener
		// with every other row.
		itemView.setTag(R.id.tag_topic, topic);
		itemView.setOnClickListener(fragment.replyClickListener);
	}

}
