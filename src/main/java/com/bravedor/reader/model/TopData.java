/*
 * Five SBook lists, one per ranking; any list left unfilled stays null.
 */
package com.bravedor.reader.model;

import com.bravedor.reader.db.SBook;

import java.util.List;

/**
 * 排行榜：点击、推荐、收藏、捧场、畅销
 */
public class TopData {

	public List<SBook> hit;
	public List<SBook> recomm;
	public List<SBook> mark;
	public List<SBook> prop;
	public List<SBook> sale;

}
