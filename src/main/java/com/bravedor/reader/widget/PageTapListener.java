/*
 * Callbacks for taps on the left, center or right part of the screen, each given the current page
 * index.
 */
package com.bravedor.reader.widget;

public interface PageTapListener {
    /**
     * 点击了屏幕中间区域
     */
    void onCenterTap(int pageIndex);

    /**
     * 点击了屏幕左侧区域
     */
    void onLeftTap(int pageIndex);

    /**
     * 点击了屏幕右侧区域
     */
    void onRightTap(int pageIndex);
}
