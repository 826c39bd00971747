package com.bravedor.reader.widget;

/**
 * The same four edges as Position, without toString.
 */
class Bounds {
	int left;
	int top;
	int right;
	int bottom;
}
