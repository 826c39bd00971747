/*
 * Serializable review: author fields, pinned, digest and author flags, reply count, title and
 * body, and an array of Reply objects, which are serializable too.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 书评，Replay 为最前面的几条回复
 */
public class Topic implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public long bid;
	public String Avatar;
	public String username;
	public String Vip;
	public boolean isTop;
	public boolean isDigset;
	public boolean IsAuthor;
	public String postTime;
	public int replyCount;
	public String Title;
	public String contents;
	public Reply[] Replay;
}
