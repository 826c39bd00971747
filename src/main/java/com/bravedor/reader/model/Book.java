/*
 * Plain public-field record for one book: nested info and data objects, a VIP flag, and flat
 * catalogue fields such as author, cover, title, class, length and labels.
 */
package com.bravedor.reader.model;

public class Book {
	public BookInfo info;
	public Bookdata data;
	public boolean isVip;

	public int tclassid;
	public int siteid;
	public int channelid;
	public String author;
	public long saveNumber;
	public String lastUpdate;
	public short state;
	public String cover;
	public String booktitle;
	public String tclass;
	public long authorid;
	public long booklength;
	public String addtime;
	public int id;
	public String Labels;
}
