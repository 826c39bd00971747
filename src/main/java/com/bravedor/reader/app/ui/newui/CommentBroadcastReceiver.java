/*
 * Any broadcast delivered to this receiver makes the owning BookCommentsFragment refresh its
 * comments. The intent's action and extras are never examined.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.CommentReceiver;

class CommentBroadcastReceiver extends CommentReceiver {
	final BookCommentsFragment parentFragment;

	CommentBroadcastReceiver(BookCommentsFragment parentFragment, Context context) {
		super(context);
		this.parentFragment = parentFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		parentFragment.refresh();
	}
}
