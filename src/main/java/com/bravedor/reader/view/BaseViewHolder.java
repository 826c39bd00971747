/*
 * Base for list row holders: it keeps the row view, subclasses fill it from one item in bind, and
 * loadImage shows a placeholder drawable for an empty URL or passes the URL to the image loader.
 */
package com.bravedor.reader.view;

import android.view.View;
import android.widget.ImageView;

import com.bravedor.reader.R;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public abstract class BaseViewHolder<D> {
    protected View itemView;

    public BaseViewHolder(View view) {
        itemView = view;
    }

    public abstract void bind(D data);

    public void bindPosition(int position, D data) {

    }

    protected static void loadImage(String url, ImageView imageView) {
        if (AppUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.empty_photo);
        } else {
            ImageLoader.display(url, imageView);
        }
    }

    protected static void loadImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.display(url, imageView, options);
    }

    /**
     * Unchecked cast: the caller's target type must match the view with that id, or a
     * ClassCastException is thrown at the assignment.
     */
    @SuppressWarnings("unchecked")
    protected <T> T findView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

}
