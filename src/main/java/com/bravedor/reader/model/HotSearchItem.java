/*
 * One hot search entry: a long id with the booktitle to show for it.
 */
package com.bravedor.reader.model;

/**
 * 热门搜索
 */
public class HotSearchItem {
	public long id;
	public String booktitle;
}
