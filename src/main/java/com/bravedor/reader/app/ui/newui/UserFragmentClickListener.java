/*
 * Dispatches clicks on the me page by view id. The avatar opens the fragment's dialog, most rows
 * open an account activity through openActivity, and the exit row asks for confirmation, with
 * LogoutConfirmListener doing the logout. Ids not listed do nothing.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.AutoDingyueActivity;
import com.bravedor.reader.app.ui.ChangePasswordActivity;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.ChargeRecordActivity;
import com.bravedor.reader.app.ui.LevelUpActivity;
import com.bravedor.reader.app.ui.OrderRecordActivity;
import com.bravedor.reader.util.Navigator;

class UserFragmentClickListener implements View.OnClickListener {

    final UserFragment1 fragment;

    UserFragmentClickListener(UserFragment1 fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivavatar:
                fragment.showDialog();
                break;
            case R.id.vbookrecord:
                fragment.openActivity(OrderRecordActivity.class);
                break;
            case R.id.vchargerecord:
                fragment.openActivity(ChargeRecordActivity.class);
                break;
            case R.id.vautobuy:
                fragment.openActivity(AutoDingyueActivity.class);
                break;
            case R.id.vchangepassword:
                fragment.openActivity(ChangePasswordActivity.class);
                break;
            // vlevelup and vweixin55662 both open LevelUpActivity, and vcharge and chongzhi11 both
            // open ChargeActivity, by falling through.
            case R.id.vlevelup:
            case R.id.vweixin55662:
                fragment.openActivity(LevelUpActivity.class);
                break;
            case R.id.vcharge:
            case R.id.chongzhi11:
                fragment.openActivity(ChargeActivity.class);
                break;
            case R.id.vexitaccount:
                // Nothing is cleared here; the logout happens only in
                // LogoutConfirmListener.onPositive, which reaches the activity through this
                // listener's fragment.
                Navigator.showConfirmDialog(fragment.activity, "退出账号",
                        "是否退出当前账号？",
                        new LogoutConfirmListener(this));

                break;

        }
    }
}
