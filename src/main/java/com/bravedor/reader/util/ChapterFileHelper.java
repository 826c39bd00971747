/*
 * Converts between JSON text and objects through one shared Gson instance; parseJson and fromJson
 * run the same conversion, and serialize goes the other way.
 */
package com.bravedor.reader.util;

import com.google.gson.Gson;

/**
 * JSON 与对象的转换。键名即字段名（区分大小写），未知的键被忽略。
 */
public final class ChapterFileHelper {

	private static final Gson gson = new Gson();

	private ChapterFileHelper() {
	}

	/**
	 * 空文本返回 null；格式错误时抛出异常。
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	public static <T> T parseJson(String json, Class<T> clazz) {
		return fromJson(json, clazz);
	}

	public static String serialize(Object object) {
		return gson.toJson(object);
	}
}
