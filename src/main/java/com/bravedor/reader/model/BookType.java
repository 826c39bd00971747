/*
 * Holds category and label lists behind getters only; each is null until filled.
 */
package com.bravedor.reader.model;

import java.util.ArrayList;

/**
 * 分类和标签
 */
public class BookType {

	private ArrayList<Category> category;
	private ArrayList<Labels> labels;

	public ArrayList<Category> getCategory() {
		return category;
	}

	public ArrayList<Labels> getLabels() {
		return labels;
	}
}
