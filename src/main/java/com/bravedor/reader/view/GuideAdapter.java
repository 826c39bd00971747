/*
 * List adapter whose items are groups of Guide entries; each group is bound by a GuideViewHolder
 * using the item_guide layout. The constructor stores the context and builds two image option
 * sets, big and small. Each shows a placeholder while loading or for an empty URI, and caches in
 * memory and on disk. These fields are static, so each new GuideAdapter replaces the values that
 * all holders see.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Guide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class GuideAdapter extends ReaderListAdapter<ArrayList<Guide>> {

    /**
     * Passed to every GuideViewHolder in createHolder. It is the context of the most recently
     * constructed adapter.
     */
    static Context sContext;
    static DisplayImageOptions bigImageOptions;
    static DisplayImageOptions smallImageOptions;

    public GuideAdapter(Context context) {
        super(context);
        sContext = context;
        bigImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.guide_item_big_pic)
                .showImageForEmptyUri(R.drawable.guide_item_big_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
        smallImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.guide_item_small_pic1)
                .showImageForEmptyUri(R.drawable.guide_item_small_pic1)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guide;
    }

    @Override
	public BaseViewHolder<ArrayList<Guide>> createHolder(View view) {
        return new GuideViewHolder(view, sContext);
    }

}
