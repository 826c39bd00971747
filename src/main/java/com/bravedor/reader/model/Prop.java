/*
 * Serializable gift prop: id, title and unit, plus int icon and count fields that default to 0.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 打赏道具；icon 和 count 由客户端填写
 */
public class Prop implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String title;
	public String unit;
	public int icon;
	public int count;
}
