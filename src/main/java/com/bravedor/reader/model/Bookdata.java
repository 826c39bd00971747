/*
 * Serializable holder of two per-book counters, both long values defaulting to 0.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 书籍统计：recomm 推荐数，extcredits1 捧场数
 */
public class Bookdata implements Serializable {
	private static final long serialVersionUID = 1L;

	public long recomm;
	public long extcredits1;
}
