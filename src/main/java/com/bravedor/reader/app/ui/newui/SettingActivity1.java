package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.AboutActivity;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.util.Navigator;

/**
 * Settings of the new UI, opened from the fourth tab: upgrade check, About and log out.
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
        findViewById(R.id.vcheckupdate).setOnClickListener(this);
        findViewById(R.id.vabout).setOnClickListener(this);
        findViewById(R.id.vexitaccount).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitle("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vcheckupdate:
                // As in SettingsActivity: without a network only the toast is shown.
                if (checkNetworkWithToast()) {
                    showToast("正在检查更新...");
                    Navigator.startUpgradeService(this, true);
                }
                break;
            case R.id.vabout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.vexitaccount:
                // The clearing happens in SettingsLogoutListener once the user confirms.
                Navigator.showConfirmDialog(this, "退出账号", "是否退出当前账号？",
                        new SettingsLogoutListener(this));
                break;
        }
    }
}
