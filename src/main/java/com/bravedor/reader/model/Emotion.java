/*
 * Pair of strings set by the only constructor; the fields stay public and mutable.
 */
package com.bravedor.reader.model;

/**
 * 表情：name 为图片名，value 为显示的文字
 */
public class Emotion {
	public String name;
	public String value;

	public Emotion(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
