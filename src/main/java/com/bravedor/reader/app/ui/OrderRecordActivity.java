/*
 * Swipe-back container for the 消费记录 page; it reads no extras, so it needs nothing from the intent
 * that starts it.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.app.ui.base.ContainerActivity;

public class OrderRecordActivity extends ContainerActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        setTitle("消费记录");
        // Only sets the title and places BookRecordFragment as the content.
        replaceFragment(new BookRecordFragment(), "消费记录");
    }

}
