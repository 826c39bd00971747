/*
 * Left, center and right tap zones on the page screen.
 */
package com.bravedor.reader.widget;

enum TapRegion {
    LEFT,
    CENTER,
    RIGHT
}
