/*
 * Turns a past UTC millisecond time into a short Chinese relative phrase by picking the largest
 * unit that reaches at least one.
 */
package com.bravedor.reader.util;

/**
 * 相对时间格式化类，格式化成比如3月前，2年前，半年前等
 * 
 */
public final class RelativeTimeFormatter {

	/**
	 * 格式化相对时间
	 * 
	 * @param time
	 *            UTC毫秒时间
	 */
	public static String formatRelativeTime(long time) {
		long now = System.currentTimeMillis();
		long delta = now - time;
		int step;
		// Units are tried from years (365 days) downward: 14 days gives 0 months, then 14 days,
		// which formatDays shows as 2周前.
		step = (int) (delta / (365 * 24 * 60 * 60 * 1000L));
		if (step > 0) {
			return formatYears(step);
		}
		step = (int) (delta / (30 * 24 * 60 * 60 * 1000L));
		if (step > 0) {
			return formatMonths(step);
		}
		step = (int) (delta / (24 * 60 * 60 * 1000L));
		if (step > 0) {
			return formatDays(step);
		}
		step = (int) (delta / (60 * 60 * 1000L));
		if (step > 0) {
			return formatHours(step);
		}
		step = (int) (delta / (60 * 1000L));
		// Reached under one hour; a future time gives a negative count, shown as 刚刚.
		return formatMinutes(step);
	}

	private static String formatYears(int years) {
		return new StringBuilder().append(years).append("年前").toString();
	}

	private static String formatMonths(int months) {
		// Six months or more, which covers 180 up to 364 days, reads 半年前.
		return months >= 6 ? "半年前" : new StringBuilder().append(months)
				.append("月前").toString();
	}

	private static String formatDays(int days) {
		// Whole weeks are used only above seven days: 7 gives 7天前, 14 gives 2周前 and 10 gives 10天前.
		return days > 7 && days % 7 == 0 ? new StringBuilder()
				.append(days / 7).append("周前").toString() : new StringBuilder()
				.append(days).append("天前").toString();
	}

	private static String formatHours(int hours) {
		return new StringBuilder().append(hours).append("小时前").toString();
	}

	private static String formatMinutes(int minutes) {
		return minutes <= 0 ? "刚刚" : new StringBuilder().append(minutes)
				.append("分钟前").toString();
	}
}
