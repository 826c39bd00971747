/*
 * Six option lists, one per filter group, each made of Classify entries with an id and a title.
 */
package com.bravedor.reader.model;

import java.util.List;

/**
 * 书库筛选：分类、排序、字数、状态、更新、其他
 */
public class ClassifyData {

	public List<Classify> category;
	public List<Classify> rank;
	public List<Classify> len;
	public List<Classify> status;
	public List<Classify> update;
	public List<Classify> other;

}
