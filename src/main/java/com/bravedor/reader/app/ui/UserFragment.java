/*
 * User profile page. onResume reloads the current user from App into the views, and showing the
 * page again after it was hidden starts a bookshelf refresh service. Every tappable row shares one
 * UserMenuClickListener. A lazily created PhotoChooserDialog handles avatar picking and receives
 * activity results, and the options menu opens settings.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.User;
import com.bravedor.reader.store.DbManager;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Logger;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.widget.PhotoChooserDialog;
import com.loopj.android.http.RequestHandle;

import java.util.List;

public class UserFragment extends BaseFragment {

	private View chargeView;

	private View chargeRecordView;

	private View levelUpView;

	private View bookRecordView;

	private View autoBuyView;

	private View changePasswordView;

	private View exitAccountView;

	private ImageView avatarView;

	private TextView nameView;

	private TextView vipMoneyView;

	private TextView integrationView;

	private TextView bookCountView;

	/**
	 * Created on first use by showChooseDialog or onActivityResult and reused after that.
	 */
	private PhotoChooserDialog dialog;

	/**
	 * Replaced with App's current user on each loadUserInfo.
	 */
	private User user;

	private ImageView vipIcon;

	private TextView balanceView;

	private Button rechargeButton;

	private RelativeLayout weixinLayout;

	private View.OnClickListener clickListener = new UserMenuClickListener(this);
	private RequestHandle request;

	public static UserFragment newInstance() {

		return new UserFragment();
	}

	/**
	 * Runs when onHiddenChanged reports the page as shown; it does not reload user info, which
	 * onResume does.
	 */
	private void onPageShown() {
		refreshBookShelf();
	}

	final void showChooseDialog() {
		if (dialog == null) {
			dialog = new PhotoChooserDialog(activity);
			dialog.setFragment(this);
		}
		dialog.show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user;
	}

	/**
	 * A uid of 0 counts as a guest: the avatar, name, balance and points then show fixed values.
	 */
	void loadUserInfo() {
		user = App.getCurrentUser();
		if (user.getUid() != 0) {
			loadImage(user.getAvatar(), avatarView);
			nameView.setText(user.getNickname());
			// The same vip money value fills both the plain count and the balance with its " 书币"
			// suffix.
			vipMoneyView.setText("" + user.getVipMoney());
			balanceView.setText(user.getVipMoney() + " 书币");
			integrationView.setText(AppUtils.formatIntegration(user.getIntegration()));
			String account =user.getAccount();
			
			// Accounts whose name starts with "OAuth" have the change-password row hidden; all
			// others, a null account included, show it.
			if(account!=null&&account.startsWith("OAuth")){
				changePasswordView.setVisibility(View.GONE);	
			}
			else{
				changePasswordView.setVisibility(View.VISIBLE);	
			}
			// The book count comes from the local shelf records for this uid; an empty or null
			// list shows "0".
			List<BookCase> bookCaseList = DbManager.getInstance(activity).getBookShelf(user.getUid());
			String size = AppUtils.isEmpty(bookCaseList) ? "0" : "" + bookCaseList.size();
			bookCountView.setText(size);
		} else {
			avatarView.setImageResource(R.drawable.img_empty_photo);
			nameView.setText("游客");
			vipMoneyView.setText("0");
			balanceView.setText("0 书币");
			integrationView.setText("0");
		}
		
		
		// Runs for guests too. Example: uservip 1 shows vip_1 and 2 shows vip_2, while 0, 3 or
		// null show vip_0.
		Integer uservip = user.getUservip();
		int  iconRes;
		if(uservip!=null){
			if(uservip==1)
				iconRes=R.drawable.vip_1;
			else if(uservip==2)
				iconRes=R.drawable.vip_2;
			else
				iconRes=R.drawable.vip_0;
		
		}
		else{
			iconRes=R.drawable.vip_0;
		}
		vipIcon.setImageResource(iconRes);
		
	}

	public void refreshBookShelf() {
		BookShelf.getInstance(activity).startRefreshService();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results are passed on to the photo chooser dialog, made here when the page was
		// recreated after the chooser was opened.
		if (dialog == null) {
			dialog = new PhotoChooserDialog(activity);
			dialog.setFragment(this);
		}
		// Every result goes to the dialog, whatever its request code; the dialog decides what to
		// use.
		dialog.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_user, menu);
	}

	@Override
	protected void bindContentView(View rootView) {
		avatarView = (ImageView) findView(R.id.ivavatar);
		vipIcon = (ImageView) findView(R.id.ivvip);
		chargeView = findView(R.id.vcharge);
		chargeRecordView = findView(R.id.vchargerecord);
		levelUpView = findView(R.id.vlevelup);
		bookRecordView = findView(R.id.vbookrecord);
		autoBuyView = findView(R.id.vautobuy);
		changePasswordView = findView(R.id.vchangepassword);
		exitAccountView = findView(R.id.vexitaccount);

		nameView = (TextView) findView(R.id.tvname);
		vipMoneyView = (TextView) findView(R.id.tvvipmoney);
		integrationView = (TextView) findView(R.id.tvintergration);
		bookCountView = (TextView) findView(R.id.tvbookcount);
		balanceView = (TextView) findView(R.id.shubitext123);
		rechargeButton = (Button) findView(R.id.chongzhi11);
		weixinLayout = (RelativeLayout) findView(R.id.vweixin55662);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.debug("User fragment is hidden" + hidden);
		// Only a switch to visible triggers the refresh; hiding only logs.
		if (!hidden)
			onPageShown();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isSelected;
		// Only the settings item is handled here; other items fall through to the base class.
		if (item.getItemId() == R.id.action_settings) {
			Navigator.openSettings(activity);
			isSelected = true;
		} else {
			isSelected = super.onOptionsItemSelected(item);
		}
		return isSelected;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so user data changed while the page was away shows on return.
		loadUserInfo();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Enables onCreateOptionsMenu so the settings entry appears.
		setHasOptionsMenu(true);
		// All rows, the avatar and the recharge button share one listener instance.
		avatarView.setOnClickListener(clickListener);
		chargeView.setOnClickListener(clickListener);
		chargeRecordView.setOnClickListener(clickListener);
		levelUpView.setOnClickListener(clickListener);
		bookRecordView.setOnClickListener(clickListener);
		autoBuyView.setOnClickListener(clickListener);
		changePasswordView.setOnClickListener(clickListener);
		exitAccountView.setOnClickListener(clickListener);
		rechargeButton.setOnClickListener(clickListener);
		weixinLayout.setOnClickListener(clickListener);
	}

	@Override
	public void onDestroy() {
		HttpUtils.cancel(request);
		super.onDestroy();
	}
}
