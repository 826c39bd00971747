/*
 * Receives the chosen record filter value; 0 is sent on reset.
 */
package com.bravedor.reader.widget;

public interface RecordFilterListener {
	public void onFilterSelected(int value);
}
