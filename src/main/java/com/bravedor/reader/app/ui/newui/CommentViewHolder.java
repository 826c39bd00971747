/*
 * Fills one comment row for a Topic: avatar, name, VIP badge and flag icons, time, reply count,
 * title and emoji-converted content. Below that it shows up to two reply previews and a line
 * counting the remaining replies. Styling and click behaviour come from objects shared on the
 * owning BookCommentsFragment: color and size spans, span flags, the emotion manager and the row
 * click listener. Each reply TextView and the row itself get the topic under tag_topic, and reply
 * views also get their Reply under tag_reply, so click handlers can recover them from the tapped
 * view.
 */
package com.bravedor.reader.app.ui.newui;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.view.BaseViewHolder;

class CommentViewHolder extends BaseViewHolder<Topic> {
	final BookCommentsFragment parentFragment;

	ImageView avatarView;
	ImageView vipIcon;
	ImageView topIcon;
	ImageView digestIcon;
	ImageView authorIcon;
	TextView nameView;
	TextView marksView;
	TextView timeView;
	TextView replyCountView;
	TextView titleView;
	TextView contentView;
	View replyLayout;
	TextView reply1View;
	TextView reply2View;
	TextView moreView;

	public CommentViewHolder(BookCommentsFragment parentFragment, View itemView) {
		super(itemView);
		this.parentFragment = parentFragment;
		avatarView = (ImageView) findView(R.id.ivavatar);
		vipIcon = (ImageView) findView(R.id.ivvip);
		topIcon = (ImageView) findView(R.id.ivistop);
		digestIcon = (ImageView) findView(R.id.ivisdigset);
		authorIcon = (ImageView) findView(R.id.ivisuser);
		nameView = (TextView) findView(R.id.tvname);
		marksView = (TextView) findView(R.id.tvmarks);
		timeView = (TextView) findView(R.id.tvtime);
		replyCountView = (TextView) findView(R.id.tvreplycount);
		titleView = (TextView) findView(R.id.tvtitle);
		contentView = (TextView) findView(R.id.tvcontent);
		replyLayout = findView(R.id.vreply);
		reply1View = (TextView) findView(R.id.vitem1);
		reply2View = (TextView) findView(R.id.vitem2);
		// LinkMovementMethod lets the clickable span that bindReply applies receive taps on these
		// two reply lines.
		reply1View.setMovementMethod(LinkMovementMethod.getInstance());
		reply2View.setMovementMethod(LinkMovementMethod.getInstance());
		moreView = (TextView) findView(R.id.vmore);
	}

	/**
	 * Builds one reply line in three parts: the username in blue, then a full-width colon and the
	 * emoji-converted contents in gray, then three spaces and characters 5 to 9 of postTime in
	 * small light-gray text. postTime must be at least 10 characters long, or substring throws.
	 */
	private void bindReply(TextView textView, Reply reply) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		String username = reply.username;
		username.length();
		ssb.append(username);
		ssb.setSpan(parentFragment.blueColorSpan, 0, ssb.length(), parentFragment.spanFlags);
		// length marks where the next segment starts, so each color span covers only its own
		// segment.
		int length = ssb.length();
		String separator = "：";
		CharSequence replyText = parentFragment.emotionManager.toSpannable(separator + reply.contents);
		ssb.append(replyText);
		ssb.setSpan(parentFragment.grayColorSpan, length, ssb.length(), parentFragment.spanFlags);
		length = ssb.length();
		String timeStr = "   " + reply.postTime.substring(5, 10);
		ssb.append(timeStr);
		ssb.setSpan(parentFragment.lightGrayColorSpan, length, ssb.length(), parentFragment.spanFlags);
		ssb.setSpan(parentFragment.smallSizeSpan, length, ssb.length(), parentFragment.spanFlags);
		// This span is applied last and starts at 0, so a tap anywhere on the line triggers
		// authorClickSpan, not just a tap on the name.
		ssb.setSpan(parentFragment.authorClickSpan, 0, ssb.length(), parentFragment.spanFlags);
		textView.setText(ssb);
	}

	private void bindContent(TextView textView, Topic topic) {
		textView.setText(parentFragment.emotionManager.toSpannable(topic.contents));
	}

	/**
	 * Vip values "1" and "2" each pick their own badge, and any other value shows vip_0. Vip must
	 * be non-null because equals is called on it. Views are recycled, so every flag icon's
	 * visibility is set explicitly each time.
	 */
	private void bindFlags(Topic topic) {
		String userType = topic.Vip;
		if (userType.equals("1")) {
			vipIcon.setImageResource(R.drawable.vip_1);
		} else if (userType.equals("2")) {
			vipIcon.setImageResource(R.drawable.vip_2);
		} else {
			vipIcon.setImageResource(R.drawable.vip_0);
		}
		topIcon.setVisibility(topic.isTop ? View.VISIBLE : View.GONE);
		digestIcon.setVisibility(topic.isDigset ? View.VISIBLE : View.GONE);
		authorIcon.setVisibility(topic.IsAuthor ? View.VISIBLE : View.GONE);
	}

	@Override
	public void bind(Topic item) {
		parentFragment.loadRoundImage(item.Avatar, avatarView);
		nameView.setText(item.username);
		bindFlags(item);
		timeView.setText(item.postTime);
		int replyCount = item.replyCount;
		// For example, a topic with 5 replies shows "(5)" here and "查看剩余3条" in the more line,
		// because the two previewed replies are subtracted.
		replyCountView.setText("(" + replyCount + ")");
		titleView.setText(item.Title);
		bindContent(contentView, item);
		// The more line uses replyCount, not the length of Replay, so it can appear even when
		// fewer than two replies came with the topic.
		if (replyCount > 2) {
			moreView.setVisibility(View.VISIBLE);
			moreView.setText("查看剩余" + (replyCount - 2) + "条");
		} else {
			moreView.setVisibility(View.GONE);
		}
		Reply[] replies = item.Replay;
		// A null or empty Replay hides the whole reply block. Recycled rows need each branch to
		// reset visibility.
		if (replies == null || replies.length == 0) {
			replyLayout.setVisibility(View.GONE);
		} else {
			replyLayout.setVisibility(View.VISIBLE);
			// The tags let reply click handlers tell which topic and which reply were tapped.
			reply1View.setTag(R.id.tag_topic, item);
			Reply reply1 = replies[0];
			reply1View.setTag(R.id.tag_reply, reply1);
			bindReply(reply1View, reply1);
			if (replies.length > 1) {
				reply2View.setVisibility(View.VISIBLE);
				reply2View.setTag(R.id.tag_topic, item);
				Reply reply2 = replies[1];
				reply2View.setTag(R.id.tag_reply, reply2);
				bindReply(reply2View, reply2);
			} else {
				reply2View.setVisibility(View.GONE);
			}
		}
		// Stored on the row so the shared row listener can recover this topic from the clicked
		// view.
		itemView.setTag(R.id.tag_topic, item);
		itemView.setOnClickListener(parentFragment.onClickListener);
	}
}
