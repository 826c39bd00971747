/*
 * Pairs an integer filter value with the label shown for it.
 */
package com.bravedor.reader.widget;

public class FilterItem {
	public int value;
	public String label;

	public FilterItem() {
	}

	public FilterItem(int value, String label) {
		this.value = value;
		this.label = label;
	}
}
