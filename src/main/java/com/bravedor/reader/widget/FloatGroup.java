/*
 * RadioGroup that flows its children left to right and wraps to a new row when the next child
 * would pass the available width. onMeasure first lets RadioGroup measure the children, then
 * computes each child's rectangle into childRects keyed by child index and sets the height from
 * the last row; onLayout only places children at those stored rectangles, so it depends on a
 * measure pass having run. Gaps between children and rows come from attributes or default to 16dp.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.Logger;

import java.util.Hashtable;

public class FloatGroup extends RadioGroup {
    private final static int defaultSpacing = (int)(16 * App.density);
    /**
     * Positions relative to this group, rebuilt on every measure pass.
     */
    private Hashtable<Integer, Position> childRects;
    private int horizontalPadding;
    private int totalHeight;
    private int verticalPadding;

    public FloatGroup(Context context) {
        super(context);
        horizontalPadding = defaultSpacing;
        verticalPadding = defaultSpacing;

        childRects = new Hashtable<Integer, Position>();
        readAttributes(null);
    }

    public FloatGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = defaultSpacing;
        verticalPadding = defaultSpacing;

        childRects = new Hashtable<Integer, Position>();
        readAttributes(attrs);
    }

    private void layoutChildren(int width) {
        int count = getChildCount();
        int x = 0;
        int y = 0;
        int maxBottom = 0;
        int rowHeight = 0;

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int offsetX = x + childWidth;

            // Example: width 300, three 120 px children, spacing 16: the first spans 0 to 120, the
            // second 136 to 256, and the third would end at 392, so it wraps.
            if (offsetX > width) {
                // wrap to a new row, below the tallest child of the row before
                y = verticalPadding + rowHeight + y;
                x = 0;
                offsetX = childWidth;
                rowHeight = 0;
            }
            rowHeight = Math.max(rowHeight, childHeight);

            Position childRect = new Position();
            // After the loop this holds the bottom of the last row's tallest child, which becomes
            // the group's height. With no children it is 0.
            maxBottom = y + rowHeight;
            childRect.left = x;
            childRect.top = y;
            childRect.right = offsetX;
            childRect.bottom = y + childHeight;
            childRects.put(i, childRect);
            // Spacing goes before the next child on the same row and is not counted at a wrap,
            // where x resets to 0.
            x = offsetX + horizontalPadding;
        }

        totalHeight = maxBottom;
    }

    private void readAttributes(AttributeSet attrs) {
        // Orientation only affects RadioGroup's own measuring, since onLayout is replaced.
        setOrientation(VERTICAL);

        if (attrs != null) {
            Context context = getContext();
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.Float);
            // When attrs are given, a missing attribute yields 0, not defaultSpacing.
            verticalPadding = styledAttributes.getDimensionPixelSize(R.styleable.Float_verticalSpacing, 0);
            horizontalPadding = styledAttributes.getDimensionPixelSize(R.styleable.Float_horizontalSpacing, 0);
            styledAttributes.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            Position childRect = childRects.get(i);
            if (childRect != null) {
                // Coordinates are relative to this group, so the l and t arguments are not needed.
                child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
            } else {
                Logger.debug("FloatGroup", "error");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        layoutChildren(widthSize);
        // The measured height is always totalHeight, whatever the height spec asks for.
        setMeasuredDimension(widthSize, totalHeight);
    }

    public void setHorizontalPadding(int padding) {
        // Takes effect at the next measure pass; this setter does not request one.
        horizontalPadding = padding;
    }

    public void setVerticalPadding(int padding) {
        verticalPadding = padding;
    }
}
