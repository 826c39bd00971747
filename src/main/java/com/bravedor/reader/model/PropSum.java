/*
 * One tip tally row: item id, amount and expenditure, plus a user's id, score, type, category,
 * avatar and name.
 */
package com.bravedor.reader.model;

/**
 * 打赏道具信息
 * 
 */
public class PropSum {
	public int id;
	public int amount;
	public int expenditure;
	
	public int uid;
	public int score;
	public int iType;
	public int iCate;
	public String avatar;
	public String username;
}
