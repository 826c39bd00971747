/*
 * RelativeLayout that flows children left to right with no gaps, wrapping to a new row when a
 * child would pass the width. onMeasure stores each child's Bounds in childBounds keyed by the
 * view, and onLayout places children from that table, so a measure pass must come first.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravedor.reader.util.Logger;

import java.util.Hashtable;

public class FloatLayout extends RelativeLayout {
    Hashtable<View, Bounds> childBounds;
    int     left;
    int     right;
    int     top;
    int     bottom;

    public FloatLayout(Context context) {
        super(context);
        childBounds = new Hashtable<View, Bounds>();
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        childBounds = new Hashtable<View, Bounds>();
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        childBounds = new Hashtable<View, Bounds>();
    }

    /**
     * Recursively sums the measured widths of the count children just before index start:
     * sumChildWidths(2, 5) adds children 3 and 4. A count of 0 gives 0, and the recursion depth
     * equals count.
     */
    public int sumChildWidths(int count, int start) {
        int width;
        if (count > 0) {
            width = sumChildWidths(count - 1, start - 1);
            width += getChildAt(start - 1).getMeasuredWidth();
        } else {
            width = 0;
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            Bounds rect = childBounds.get(child);
            if (rect != null) {
                child.layout(rect.left, rect.top, rect.right, rect.bottom);
            } else {
                Logger.debug("FloatLayout", "error");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int startIndex = 0;
        // These fields are reset each pass and afterwards hold the last child's values.
        left = 0;
        right = 0;
        top = 0;
        bottom = 0;
        int count = getChildCount();
        int rowHeight = 0;

        for (int i = 0; i < count; ++i) {
            Bounds rect = new Bounds();
            View child = getChildAt(i);
            // left is the total width of this row's earlier children.
            left = sumChildWidths(i - startIndex, i);
            right = left + child.getMeasuredWidth();

            // Example: width 300, widths 100, 150, 80: the third child would span 250 to 330, so
            // it starts a new row at left 0.
            if (right > widthSize) {
                startIndex = i;
                left = sumChildWidths(i - startIndex, i);
                right = left + child.getMeasuredWidth();
                // The row advances by the tallest child of the previous row.
                top += rowHeight;
                rowHeight = 0;
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());

            // Each child's bottom uses its own height, so shorter children in a row stay
            // top-aligned.
            bottom = top + child.getMeasuredHeight();
            rect.left = left;
            rect.top = top;
            rect.right = right;
            rect.bottom = bottom;
            childBounds.put(child, rect);
        }

        // The height is the bottom of the last row's tallest child. With no children it is 0.
        setMeasuredDimension(widthSize, top + rowHeight);
    }
}
