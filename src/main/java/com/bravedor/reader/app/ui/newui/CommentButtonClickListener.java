/*
 * Handles the comment header's add button. When Navigator.hasBalance() returns true it opens
 * AddCommentActivity through the activity with the args bundle; otherwise it opens login with the
 * adapter's context.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.app.ui.AddCommentActivity;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.util.Navigator;

class CommentButtonClickListener implements View.OnClickListener {

    final CommentAdapter2 adapter;
    private final Bundle args;
    private final BaseActivity callback;

    CommentButtonClickListener(CommentAdapter2 adapter, Bundle args, BaseActivity callback) {
        this.adapter = adapter;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (Navigator.hasBalance()) {
            // 保存书本信息
            args.putLong("EXTRA_BOOK_ID", args.getLong("EXTRA_BOOK_ID"));
            args.putLong("EXTRA_CHAPTER_ID", args.getLong("EXTRA_CHAPTER_ID"));
            args.putString("EXTRA_TITLE", args.getString("EXTRA_TITLE"));
            // 打开发表评论
            callback.openActivity(AddCommentActivity.class, args);
        } else {
            Navigator.openLogin(adapter.context);
        }
    }
}
