/*
 * Shows the recharge history screen: it sets the title and puts a ChargeRecordActivity2 fragment,
 * tagged with the same title, into the container.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.app.ui.base.ContainerActivity;

public class ChargeRecordActivity extends ContainerActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        setTitle("充值记录");
        replaceFragment(new ChargeRecordActivity2(), "充值记录");
    }

}
