/*
 * Mutable set of colors for text, secondary text and the page background.
 */
package com.bravedor.reader.view;

public class ThemeColors {
    public int textColor;
    public int subTextColor;
    public int backgroundColor;
}
