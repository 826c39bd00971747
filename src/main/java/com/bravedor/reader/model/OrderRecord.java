/*
 * One chapter purchase: book and chapter titles and ids, the price as an int and the time as text.
 */
package com.bravedor.reader.model;

/**
 * 章节消费记录
 */
public class OrderRecord {
	public String booktitle;
	public String chapterTitle;
	public int chapterMoney;
	public String addtime;
	public long bid;
	public long cid;
}
