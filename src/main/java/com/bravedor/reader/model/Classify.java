/*
 * One filter option, given as a public int id and a display title.
 */
package com.bravedor.reader.model;

/**
 * 书库筛选项
 */
public class Classify {
	public int id;
	public String title;
}
