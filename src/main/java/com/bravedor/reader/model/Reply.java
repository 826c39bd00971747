/*
 * Serializable reply holding the author name, the text and the post time, all as strings.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 评论回复
 */
public class Reply implements Serializable {
	private static final long serialVersionUID = 1L;

	public String username;
	public String contents;
	public String postTime;
}
