/*
 * Serializable holder for one book's introduction text, kept in a public field.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 书籍简介
 */
public class BookInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String Introduction;
}
