/*
 * Wraps paragraphs to as many characters as fit in width at the given text size, using
 * TextPaginator.wrap.
 */
package com.bravedor.reader.util;

import java.util.List;

/**
 * 按显示宽度折行：每个字占一个字号宽
 */
public final class TextSplitter {

	public static List<String> splitLines(List<String> paragraphs, float textSize, int width) {
		// The cast truncates: width 1080 at size 48 allows 22 characters.
		return TextPaginator.wrap(paragraphs, (int) (width / textSize));
	}
}
