/*
 * A pager page that shows one Page in a BookView. newInstance stores the page in the fragment
 * arguments under "PAGE", and initData reads it back.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.Page;
import com.bravedor.reader.widget.BookView;

public class PageFragment extends BaseFragment {
    private BookView bookView;
    private ReaderActivity readerActivity;

    /**
     * Page must be Serializable to go in the Bundle. Because it travels in the arguments, a
     * recreated fragment still finds it.
     */
    public static PageFragment newInstance(Page page) {
        PageFragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PAGE", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bookview;
    }

    @Override
    protected void bindContentView(View view) {
        this.bookView = (BookView) findView(R.id.bookview);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The value from getActivity() must be a ReaderActivity, or the cast throws.
        this.readerActivity = (ReaderActivity) getActivity();
        // bookView must already be bound by bindContentView, or this call has no view to fill.
        this.bookView.setPage((Page) getArguments().getSerializable("PAGE"));
    }
}
