/*
 * ViewPager that installs a FixedDurationScroller in place of its own scroller through reflection
 * and routes touches to a GalleryTouchListener. That listener reads the package-visible
 * swipeRefreshLayout and itemClickListener fields, which may stay null.
 */
package com.bravedor.reader.view.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class Gallery extends ViewPager {
    private FixedDurationScroller scroller;
    SwipeRefreshLayout swipeRefreshLayout;
    ItemClickListener itemClickListener;
    private View.OnTouchListener touchListener = new GalleryTouchListener(this);

    public Gallery(Context context) {
        super(context);
        init();
    }

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        try {
            // Reads ViewPager's private mScroller and static sInterpolator by name, so the stock
            // interpolator is kept and only the duration changes; if a lookup fails, the stack
            // trace is printed and the stock scroller stays.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            scroller = new FixedDurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered whether or not the reflection succeeded.
        setOnTouchListener(touchListener);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        swipeRefreshLayout = layout;
    }
}
