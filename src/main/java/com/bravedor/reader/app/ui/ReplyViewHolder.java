/*
 * Renders one reply row as a single styled TextView: the username, then the contents with emotion
 * codes converted to spans, then the month and day of the post time. Each range is colored with
 * spans shared from ReplyActivity. LinkMovementMethod is set on the view so clickable spans in the
 * text receive taps. bind stores the Reply as the view's tag_reply tag before building the text.
 */
package com.bravedor.reader.app.ui;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.view.BaseViewHolder;

class ReplyViewHolder extends BaseViewHolder<Reply> {
    final ReplyActivity owner;
    TextView replyText;

    public ReplyViewHolder(ReplyActivity activityOwner, View itemView) {
        super(itemView);
        owner = activityOwner;
        replyText = (TextView) findView(R.id.tvreply);
        replyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void bindReply(TextView replyText, Reply reply) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String nickname = reply.username;
        int length = nickname.length();
        builder.append(nickname);
        builder.setSpan(owner.blueColorSpan, 0, builder.length(), owner.spanFlags);

        length = builder.length();
        // The appended range begins where the name ends. The gray span covers all of the converted
        // "：" plus the contents, however long the converted text is.
        builder.append(owner.emotionManager.toSpannable("：" + reply.contents));
        builder.setSpan(owner.grayColorSpan, length, builder.length(), owner.spanFlags);

        // post time as month-day, taken from the timestamp string
        length = builder.length();
        // substring(5, 10) of a "yyyy-MM-dd HH:mm" string gives "MM-dd". A string shorter than 10
        // characters throws StringIndexOutOfBoundsException.
        builder.append("   " + reply.postTime.substring(5, 10));
        builder.setSpan(owner.lightGrayColorSpan, length, builder.length(), owner.spanFlags);
        builder.setSpan(owner.smallTextSpan, length, builder.length(), owner.spanFlags);

        // userSpan covers the whole text, from the name through the time, on top of the color
        // spans.
        builder.setSpan(owner.userSpan, 0, builder.length(), owner.spanFlags);

        replyText.setText(builder);
    }

    @Override
    public void bind(final Reply reply) {
        // The tag is set before the text is built, so span handlers that read tag_reply from this
        // view find the Reply currently bound, even when a row is reused.
        replyText.setTag(R.id.tag_reply, reply);
        bindReply(replyText, reply);
    }

}
