/*
 * Abstract local receiver bound to the bookcase action. sendBookShelfBroadcast notifies every
 * registered subclass, and each subclass supplies its own onReceive.
 */
package com.bravedor.reader.app.other;

import android.content.Context;

public abstract class BookShelfReceiver extends LocalReceiver {

	public BookShelfReceiver(Context context) {
		super(context);
	}
	
	public static void sendBookShelfBroadcast(Context context) {
		sendLocalAction(context, "com.xiaoshu520.reader.ACTION_BOOKCASE");
	}

	@Override
	String getAction() {
		return "com.xiaoshu520.reader.ACTION_BOOKCASE";
	}

}
