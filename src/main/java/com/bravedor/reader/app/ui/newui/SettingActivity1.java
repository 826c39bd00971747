/*
 * Settings screen with a single control, the exit-account view, which asks for confirmation
 * through Navigator's dialog. This activity does not clear any account data itself.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.util.Navigator;

/**
 * Settings of the new UI, opened from the fourth tab: log out. Upgrade check and About stay in
 * SettingsActivity, which the Me tab's menu opens.
 */
public class SettingActivity1 extends BaseActivity implements View.OnClickListener {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting1;
    }

    @Override
    protected void initViews() {
        // The activity itself is the click listener, and onClick does not check which view was
        // clicked. It only works because this is the one view registered.
        findViewById(R.id.vexitaccount).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitle("设置");
    }

    @Override
    public void onClick(View v) {
        // The clearing happens in SettingsLogoutListener once the user confirms.
        Navigator.showConfirmDialog(this, "退出账号", "是否退出当前账号？",
                new SettingsLogoutListener(this));
    }
}
