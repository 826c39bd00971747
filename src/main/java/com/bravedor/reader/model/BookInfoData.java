/*
 * Groups one book with its tip records, the ranked and summed tip totals, the like list of SBook
 * entries and the isMark flag.
 */
package com.bravedor.reader.model;

import com.bravedor.reader.db.SBook;

import java.util.List;

/**
 * 书籍详情信息(包含书籍信息和打赏信息)
 */
public class BookInfoData {

	public Book book;
	public List<Prop> props;
	public List<PropSum> props_Top;
	public List<PropSum> props_Sum;
	public List<SBook> like;
	public boolean isMark;
}
