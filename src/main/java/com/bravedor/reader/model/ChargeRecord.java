/*
 * One charge entry: amount and time arrive as strings, success as a boolean.
 */
package com.bravedor.reader.model;

/**
 * 充值记录
 */
public class ChargeRecord {
	public String orderNumber;
	public String pType;
	public String payAmount;
	public String addtime;
	public boolean isSuccess;
}
