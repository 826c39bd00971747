/*
 * ViewPager subclass with no behavior of its own; both constructors only pass their arguments
 * through to ViewPager.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PagerContainer extends ViewPager {
    public PagerContainer(Context context) {
        super(context);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
