/*
 * Category entry whose int id and title are readable only through getters.
 */
package com.bravedor.reader.model;

/**
 * 分类
 */
public class Category {

	private int id;
	private String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
