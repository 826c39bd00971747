/*
 * Local receiver for the app-exit action. Creating one registers it, sendExitBroadcast fires the
 * action, and onReceive runs the empty onAppExit hook, which subclasses override.
 */
package com.bravedor.reader.app.other;

import android.content.Context;
import android.content.Intent;

public class AppExitReceiver extends LocalReceiver {
	
	public AppExitReceiver(Context context) {
		super(context);
	}

	@Override
	String getAction() {
		return "com.bravedor.reader.APP_EXIT";
	}
	
	public void onAppExit() {
	}
	
	public static void sendExitBroadcast(Context context) {
		sendLocalAction(context, "com.bravedor.reader.APP_EXIT");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.bravedor.reader.APP_EXIT".equals(intent.getAction())) {
			onAppExit();
		}
	}
}
