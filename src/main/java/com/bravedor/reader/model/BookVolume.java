/*
 * Serializable volume: its title, the list of BookChapter entries and the owning book's bid.
 */
package com.bravedor.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分卷
 */
public class BookVolume implements Serializable {
	private static final long serialVersionUID = 1L;

	public String volumeTitle;
	public List<BookChapter> chapters;
	public long bid;
}
