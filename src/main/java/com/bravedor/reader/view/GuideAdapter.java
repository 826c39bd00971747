package com.bravedor.reader.view;

import android.content.Context;
import android.view.View;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.bravedor.reader.R;
import com.bravedor.reader.model.Guide;

import java.util.ArrayList;

public class GuideAdapter extends ReaderListAdapter<ArrayList<Guide>> {

    static Context sContext;
    static d_2 bigImageOptions;
    static d_2 smallImageOptions;

    /**
     * All fields are static and replaced by each new adapter. Every holder, including an older
     * adapter's, uses the last context and options. The static field also keeps that context
     * reachable.
     */
    public GuideAdapter(Context context) {
        super(context);
        sContext = context;
        bigImageOptions = new e_2()
                .a(R.drawable.guide_item_big_pic)
                .b(R.drawable.guide_item_big_pic)
                .a(true)
                .b(true).a();
        smallImageOptions = new e_2()
                .a(R.drawable.guide_item_small_pic1)
                .b(R.drawable.guide_item_small_pic1)
                .a(true)
                .b(true)
                .a();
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
