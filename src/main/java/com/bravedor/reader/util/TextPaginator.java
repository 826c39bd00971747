/*
 * Lays chapter text out for reading in three stages. splitLines cuts it into non-blank paragraphs,
 * wrap breaks each paragraph into fixed-width lines, and paginate groups those lines into pages
 * while recording where each page ends.
 */
package com.bravedor.reader.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读分页：每个字占一个字号宽的格子，段落折成定长的行，再按每页行数分页
 */
public final class TextPaginator {

	/**
	 * 按换行拆成段落，空行去掉
	 */
	public static List<String> splitLines(String content) {
		List<String> paragraphs = new ArrayList<>();
		for (String line : content.split("\r\n|\r|\n")) {
			// Blank and whitespace-only lines are dropped, but kept lines are not trimmed, so
			// leading indentation stays.
			if (line.trim().length() > 0) {
				paragraphs.add(line);
			}
		}
		return paragraphs;
	}

	/**
	 * Each paragraph starts a new line; a line holds at most charsPerLine characters (at least 1).
	 */
	static List<String> wrap(List<String> paragraphs, int charsPerLine) {
		int step = Math.max(1, charsPerLine);
		List<String> lines = new ArrayList<>();
		for (String paragraph : paragraphs) {
			for (int i = 0; i < paragraph.length(); i += step) {
				// Example: a 25-character paragraph at 10 per line gives lines of 10, 10 and 5
				// characters.
				lines.add(paragraph.substring(i, Math.min(paragraph.length(), i + step)));
			}
		}
		return lines;
	}

	/**
	 * Positions are character offsets into the paragraphs joined without line breaks, so they do
	 * not depend on the text size: positions gets 0 and then the end offset of every page, one
	 * more entry than there are pages.
	 */
	public static List<List<String>> paginate(List<String> paragraphs, int charsPerLine,
			int linesPerPage, List<Integer> positions) {
		List<List<String>> pages = new ArrayList<>();
		List<String> page = new ArrayList<>();
		int position = 0;
		// positions is appended to, not cleared, so the caller passes an empty list; with no
		// paragraphs it ends as just [0] and no pages.
		positions.add(position);
		for (String line : wrap(paragraphs, charsPerLine)) {
			page.add(line);
			position += line.length();
			// Example: 7 lines of 10 characters at 3 lines per page give pages of 3, 3 and 1
			// lines, and positions 0, 30, 60, 70.
			if (page.size() >= linesPerPage) {
				pages.add(page);
				positions.add(position);
				page = new ArrayList<>();
			}
		}
		if (!page.isEmpty()) {
			pages.add(page);
			positions.add(position);
		}
		return pages;
	}
}
