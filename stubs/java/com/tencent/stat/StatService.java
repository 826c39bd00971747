// Stand-in for Tencent MTA's StatService: accepts the analytics calls and sends nothing.
package com.tencent.stat;

import android.content.Context;

public class StatService {

	private StatService() {
	}

	/** Nothing is reported: no analytics service runs here. */
	public static boolean startStatService(Context context, String appKey, String requiredVersion) {
		return true;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
