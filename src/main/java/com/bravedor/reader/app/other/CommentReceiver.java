/*
 * Abstract local receiver bound to the add-comment action. sendCommentBroadcast notifies every
 * registered subclass, and each subclass supplies its own onReceive.
 */
package com.bravedor.reader.app.other;

import android.content.Context;

public abstract class CommentReceiver extends LocalReceiver {

	public CommentReceiver(Context context) {
		super(context);
	}
	
	public static void sendCommentBroadcast(Context context) {
		sendLocalAction(context, "com.xiaoshu520.reader.ADD_COMMENT");
	}

	@Override
	String getAction() {
		return "com.xiaoshu520.reader.ADD_COMMENT";
	}
}
