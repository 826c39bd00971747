/*
 * Shows comments: the launching intent's extras give an optional EXTRA_TITLE for the title bar,
 * and the whole bundle becomes the arguments of a CommentsFragment placed into R.id.container.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseActivity;

public class CommentsActivity extends BaseActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initViews() {
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // 设置标题
        String title = extras.getString("EXTRA_TITLE");
        // A missing title keeps the default title; the fragment is still shown.
        if(title != null)
            setTitle(title);

        CommentsFragment fragment = CommentsFragment.newInstance();
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

}
