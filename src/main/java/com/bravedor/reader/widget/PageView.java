/*
 * ViewPager with a 20dp page margin whose touches go to a PageTouchListener built with this view.
 * getTouchZone maps a point to a TapRegion by quarter bands of the view.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.bravedor.reader.app.other.App;

public class PageView extends ViewPager {
    PageFlingListener flingListener;

    private View.OnTouchListener touchListener = new PageTouchListener(this);

    public PageView(Context context) {
        super(context);
        init();
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    TapRegion getTouchZone(float x, float y) {
        float width = getWidth();
        float height = getHeight();

        float dx = width / 4;
        float dy = height / 4;

        // Horizontal bands are tested first: in a 400 by 800 view, x 50 is LEFT and x 350 is
        // RIGHT; otherwise y below 200 is LEFT, y above 600 is RIGHT, and (200, 400) is CENTER. x
        // exactly 100 or 300 falls in no side band.
        if (0 <= x && x < dx) {
            return TapRegion.LEFT;
        }

        if ((3 * dx) < x && x <= width) {
            return TapRegion.RIGHT;
        }

        if (0 <= y && y < dy) {
            return TapRegion.LEFT;
        }

        if ((3 * dy) < y && y <= height) {
            return TapRegion.RIGHT;
        }

        return TapRegion.CENTER;
    }

    private void init() {
        setPageMargin((int) (App.density * 20));
        setOnTouchListener(touchListener);
    }

    public void setFlingListener(PageFlingListener l) {
        flingListener = l;
    }
}
