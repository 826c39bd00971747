/*
 * One VIP level: its number, plus condition and policy text for display.
 */
package com.bravedor.reader.model;

/**
 * VIP等级说明
 */
public class Level {
	public int level;
	public String condition;
	public String policy;
}
