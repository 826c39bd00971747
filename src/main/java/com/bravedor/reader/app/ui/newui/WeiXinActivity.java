/*
 * Swipe-back web screen that shows the page from the intent's "url" extra, with the "title" extra
 * as the activity title.
 */
package com.bravedor.reader.app.ui.newui;

import android.webkit.WebView;

import com.bravedor.reader.R;

public class WeiXinActivity extends com.bravedor.reader.app.ui.base.BaseActivity {

    private WebView webView;
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weixin;
    }

    @Override
    protected void initViews() {
          // webView must be assigned here before initData runs, because initData loads the URL
          // into it.
          webView = (WebView) findViewById(R.id.wxwebView);
    }


    @Override
    protected void initData() {

        String title = getIntent().getStringExtra("title");
        setTitle(title);

        String url = getIntent().getStringExtra("url");
        webView.loadUrl( url );
    }


}
