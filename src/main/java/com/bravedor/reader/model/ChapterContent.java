/*
 * Pairs a list of chapters with the vipMoney value that comes with them.
 */
package com.bravedor.reader.model;

import java.util.List;

/**
 * 章节内容
 * 
 */
public class ChapterContent {

	public long vipMoney;
	public List<BookChapter> chapter;

}
