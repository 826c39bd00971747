package com.tencent.e.a.b;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class s implements Comparator {

	@Override
	public final int compare(Object lhs, Object rhs) {

		// Orders by absolute signal level, so stronger networks (levels nearer zero) sort first.
		int v1 = Math.abs(((ScanResult) lhs).level);
		int v2 = Math.abs(((ScanResult) rhs).level);

		if (v1 > v2) {
			return 1;
		} else if (v1 == v2) {
			return 0;
		} else {
			return -1;
		}
	}
}
