/*
 * Holds four integer edges and has a toString that prints all four values.
 */
package com.bravedor.reader.widget;

class Position {
	int left;
	int top;
	int right;
	int bottom;

	@Override
	public String toString() {
		return "Position [left=" + left + ", top=" + top + ", right=" + right
				+ ", bottom=" + bottom + "]";
	}

}
