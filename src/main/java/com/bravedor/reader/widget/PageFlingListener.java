/*
 * Adds previous-page and next-page callbacks, each given the current page index, to the tap
 * callbacks.
 */
package com.bravedor.reader.widget;

public interface PageFlingListener extends PageTapListener {
    /**
     * 上一页
     */
    void onPreviousPage(int pageIndex);

    /**
     * 下一页
     */
    void onNextPage(int pageIndex);
}
