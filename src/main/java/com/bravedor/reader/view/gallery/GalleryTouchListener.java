/*
 * Tells a short tap on a Gallery from a swipe by the horizontal travel between down and up. While
 * a finger is down, parents may not intercept and the optional SwipeRefreshLayout is disabled; up
 * or cancel re-enables it.
 */
package com.bravedor.reader.view.gallery;

import android.view.MotionEvent;
import android.view.View;

class GalleryTouchListener implements View.OnTouchListener {
    final Gallery gallery;
    private float downX;
    private float upX;

    GalleryTouchListener(Gallery gallery) {
        this.gallery = gallery;
        downX = 0;
        upX = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gallery.requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                if (gallery.swipeRefreshLayout != null) {
                    gallery.swipeRefreshLayout.setEnabled(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                // Travel under 35 px counts as a tap, e.g. down at 100 and up at 120; it fires
                // only with a listener set, and returning true consumes the event.
                if (Math.abs(downX - upX) < 35 && gallery.itemClickListener != null) {
                    if (gallery.swipeRefreshLayout != null) {
                        gallery.swipeRefreshLayout.setEnabled(true);
                    }
                    gallery.itemClickListener.onItemClick(gallery.getCurrentItem());
                    return true;
                }
                downX = 0;
                upX = 0;
                // falls through to re-enable the refresh layout
            case MotionEvent.ACTION_CANCEL:
                if (gallery.swipeRefreshLayout != null) {
                    gallery.swipeRefreshLayout.setEnabled(true);
                }
        }

        return false;
    }
}
