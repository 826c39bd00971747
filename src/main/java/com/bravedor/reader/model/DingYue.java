/*
 * Auto-subscribed book entry, holding the long book id bid and its booktitle.
 */
package com.bravedor.reader.model;

/**
 * 自动订阅的书籍
 */
public class DingYue {
	public long bid;
	public String booktitle;
}
