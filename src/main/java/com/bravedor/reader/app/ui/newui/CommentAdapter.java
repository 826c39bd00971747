/*
 * Binds Topic items to rows inflated from item_comment and hands each row to a CommentViewHolder.
 * The holder keeps the owning BookCommentsFragment, so bound rows can reach its spans, emotion
 * manager and click listener. The other constructor arguments pass unchanged to CommentAdapter2.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.download.BookDownloadManager;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.view.BaseViewHolder;

public class CommentAdapter extends CommentAdapter2<Topic> {
	final BookCommentsFragment parentFragment;
	
	public CommentAdapter(BookCommentsFragment parentFragment, Context context,
			BaseActivity activity, Bundle args, BookDownloadManager downloadManager) {
		super(context, activity, args, downloadManager);
		this.parentFragment = parentFragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_comment;
	}

	@Override
	public BaseViewHolder<Topic> createViewHolder(View itemView) {
		return new CommentViewHolder(parentFragment, itemView);
	}
}
