/*
 * Routes taps on the user page's menu rows, by view id, to the matching activities. The avatar
 * opens a chooser dialog. One row opens a web page activity with a fixed address. Leaving the
 * account asks for confirmation through LogoutDialogCallback. Both vcharge and chongzhi11 open
 * ChargeActivity, and unknown ids are ignored.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.newui.WeiXinActivity;
import com.bravedor.reader.util.Navigator;

class UserMenuClickListener implements View.OnClickListener {
	final UserFragment fragment;

	UserMenuClickListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.vcharge:
			fragment.openActivity(ChargeActivity.class);
			break;

		case R.id.ivavatar:
			fragment.showChooseDialog();
			break;

		case R.id.vweixin55662:
			// An explicit Intent is built here so that the page address can be sent in the "url"
			// extra.
			Intent intent = new Intent(fragment.activity, WeiXinActivity.class);
			intent.putExtra("url", "http://sdk.android.novel.example/wechar.html");
			fragment.activity.startActivity(intent);
			break;

		case R.id.vchargerecord:
			fragment.openActivity(ChargeRecordActivity.class);
			break;

		case R.id.vlevelup:
			fragment.openActivity(LevelUpActivity.class);
			break;

		case R.id.vbookrecord:
			fragment.openActivity(OrderRecordActivity.class);
			break;

		case R.id.vautobuy: // 自动订阅
			fragment.openActivity(AutoDingyueActivity.class);
			break;

		case R.id.vchangepassword:
			fragment.openActivity(ChangePasswordActivity.class);
			break;

		case R.id.vexitaccount:
			Navigator.showConfirmDialog(fragment.activity, "退出账号", "是否退出当前账号？",
					new LogoutDialogCallback(this));
			break;
		case R.id.chongzhi11:
			fragment.openActivity(ChargeActivity.class);
			break;
		default:
			break;
		}

	}
}
