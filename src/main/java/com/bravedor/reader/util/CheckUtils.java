/*
 * Checks that the whole text is ASCII digits, ASCII letters, or a mix of both; matches tests the
 * entire string, and null returns false.
 */
package com.bravedor.reader.util;

/**
 * 充值卡输入校验；空文本不合格
 */
public final class CheckUtils {

	public static boolean isNumber(String text) {
		return text != null && text.matches("[0-9]+");
	}

	public static boolean isLetter(String text) {
		return text != null && text.matches("[a-zA-Z]+");
	}

	public static boolean isNumberOrLetter(String text) {
		return text != null && text.matches("[0-9a-zA-Z]+");
	}
}
