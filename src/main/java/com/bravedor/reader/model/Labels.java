/*
 * Label entry whose int id and title are readable only through its getters.
 */
package com.bravedor.reader.model;

/**
 * 标签
 */
public class Labels {

	private int id;
	private String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
