/*
 * Reloads the comments fragment on every broadcast it receives; the intent's action and extras are
 * not read.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.CommentReceiver;

class ReplyBroadcastReceiver extends CommentReceiver {
    final CommentsFragment fragment;

    ReplyBroadcastReceiver(CommentsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reload();
    }

}
