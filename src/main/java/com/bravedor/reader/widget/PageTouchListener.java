/*
 * Turns touches on the page view into page turns or zone taps, based on the horizontal distance
 * between finger down and finger up. A horizontal move of 100 or more turns the page; a move under
 * 20 is a tap routed by the page view's touch zone. Moves between these do nothing.
 */
package com.bravedor.reader.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 翻页触摸监听类
 * 
 * 
 */
class PageTouchListener implements View.OnTouchListener {

    final PageView pageView;
    private float downX;
    private float upX;

    PageTouchListener(PageView pageView) {
        this.pageView = pageView;
        this.downX = 0F;
        this.upX = 0F;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Stops parent views from taking over the gesture so this listener gets the rest of
            // it.
            pageView.requestDisallowInterceptTouchEvent(true); // 不让上层截获
            downX = event.getX();
            return false;
        case MotionEvent.ACTION_UP:
            // prev or next page
            if (pageView.flingListener == null)
                return false;

            upX = event.getX();
            // Positive when the finger moved left, e.g. down at 500 and up at 350 gives 150, which
            // turns to the next page.
            float deltaX = downX - upX;
            int pageIndex = pageView.getCurrentItem();
            // 判断左右滑动，翻页
            if (Math.abs(deltaX) >= 100) {
                if (deltaX > 0) {
                    pageView.flingListener.onNextPage(pageIndex);
                }
                else {
                    pageView.flingListener.onPreviousPage(pageIndex);
                }
            }
            // 判断单击事件
            else if (Math.abs(deltaX) < 20) {
                // 根据屏幕位置处理
                switch (pageView.getTouchZone(upX, event.getY())) {
                case LEFT:
                    pageView.flingListener.onLeftTap(pageIndex);
                    // Taps return true and leave before the reset below, so downX and upX keep
                    // their values until the next down.
                    return true;
                case RIGHT:
                    pageView.flingListener.onRightTap(pageIndex);
                    return true;
                default:
                    pageView.flingListener.onCenterTap(pageIndex);
                    return true;
                }
            }

            // Reached only after a fling or a move between 20 and 100.
            downX = 0F;
            upX = 0F;
        }
        return false;
    }

}
