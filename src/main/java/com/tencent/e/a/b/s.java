/*
 * Orders Wi-Fi scan results by ascending absolute signal level, so levels closer to zero sort
 * first.
 */
package com.tencent.e.a.b;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class s implements Comparator {

	@Override
	public final int compare(Object lhs, Object rhs) {

		int lhsLevel = Math.abs(((ScanResult) lhs).level);
		int rhsLevel = Math.abs(((ScanResult) rhs).level);

		if (lhsLevel > rhsLevel) {
			return 1;
		} else if (lhsLevel == rhsLevel) {
			return 0;
		} else {
			return -1;
		}
	}
}
