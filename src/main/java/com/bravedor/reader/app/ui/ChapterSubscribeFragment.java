/*
 * Shows a page inside the reader for a chapter whose load ended with an integer code, and picks
 * its content from that code. initData reads the code and the serialized chapter from the
 * arguments. It then shows one of three things: a retry state that reloads the chapter, a login
 * prompt, or, for VIP chapters, the price and the user's balance with a charge or subscribe
 * button. The click listener classes in this package call back into isLoggedOut, onLoginClick and
 * onSubscribeClick, and SubscribeCallback loads the chapter content through reader after a
 * purchase.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.User;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.view.ReaderConfig;

public class ChapterSubscribeFragment extends BaseFragment {
	BookChapter chapter;
	private int position = -1;
	private CheckBox autoCheckBox;

	private TextView titleView;
	private View bottomView;
	private TextView sizeView;
	private TextView timeView;
	private TextView vipMoneyView;
	private TextView moneyView;
	private TextView moreView;
	private ImageView petView;
	private Button chargeButton;
	ReaderActivity reader;
	long bookId;
	private ReaderConfig theme;
	private int textColor;

	/**
	 * The code is stored under EXTRA_INT and later read into position. The chapter travels in the
	 * argument Bundle through putSerializable, so BookChapter must be Serializable.
	 */
	public static ChapterSubscribeFragment newInstance(int errorCode,
			BookChapter chapter) {
		ChapterSubscribeFragment f = new ChapterSubscribeFragment();
		Bundle b = new Bundle();
		b.putInt("EXTRA_INT", errorCode);
		b.putSerializable("DATA", chapter);
		f.setArguments(b);
		return f;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_dingyue;
	}

	@Override
	protected void bindContentView(View parent) {
		titleView = (TextView) findView(R.id.tvtitle);
		bottomView = findView(R.id.vbottom);
		sizeView = (TextView) findView(R.id.tvsize);
		timeView = (TextView) findView(R.id.tvtime);
		vipMoneyView = (TextView) findView(R.id.tvvipmoney);
		moneyView = (TextView) findView(R.id.tvmoney);
		moreView = (TextView) findView(R.id.tvmore);
		petView = (ImageView) findView(R.id.ivpet);
		chargeButton = (Button) findView(R.id.vcharge);
		autoCheckBox = (CheckBox) findView(R.id.cbauto);
		// The auto box starts checked, and its state is passed as the third argument of buyChapter
		// in onSubscribeClick.
		autoCheckBox.setChecked(true);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// reader stays null when the host is not a ReaderActivity; SubscribeCallback checks for
		// that and finishes the host instead.
		if (activity instanceof ReaderActivity) {
			reader = (ReaderActivity) activity;
		}
		// applyTheme reads textColor and the theme's lightMode, so both must be set before it is
		// called.
		theme = App.uiManager;
		textColor = theme.theme.textColor;
		applyTheme();

		moreView.setOnClickListener(moreListener);

		// The field default of -1 is the fallback when the argument is missing, and -1 matches
		// none of the ranges below.
		position = getArguments().getInt("EXTRA_INT", position);
		chapter = (BookChapter) getArguments().getSerializable("DATA");
		// chapter is dereferenced directly, so newInstance must have been given a non-null
		// chapter.
		bookId = chapter.bid;
		titleView.setText(chapter.Title);
		// Code 0 shows the network retry state, 2000 to 2999 the login prompt and 5000 to 5999 the
		// VIP purchase view. For example, 2005 falls in the second range and opens LoginActivity
		// on retry. Any other code leaves the state view untouched.
		if (position == 0) {
			stateView
					.showEmpty("网络异常", "请检查网络设置")
					.setRetryText("刷新")
					.showRetry()
					.setRetryListener(new RetryRefreshListener(this));
		} else if (2000 <= position && position <= 2999) {
			stateView
					.showEmpty("请登录", "阅读本章节需要登录")
					.setRetryText("立即登录")
					.showRetry()
					.setRetryListener(new LoginClickListener(this));
		} else if (5000 <= position && position <= 5999) {
			bindVipChapter();
		}
	}

	/**
	 * Only VIP chapters get the bottom section, and the balance compared with chapterMoney picks
	 * the button. For example, a balance of 50 against a price of 80 shows the top-up text and
	 * wires ChargeClickListener, while 80 against 80 wires SubscribeClickListener.
	 */
	private void bindVipChapter() {
		if (chapter.isVip) {
			AppUtils.showVipPet(petView, bottomView);

			sizeView.setText("本章：" + chapter.chargeLength + "字");
			timeView.setText(chapter.lastUpdate + "更新");
			User user = App.getCurrentUser();
			// A null VIP balance counts as 0, so such a user sees the top-up branch whenever the
			// price is above 0.
			long money = user.getVipMoney() == null ? 0 : user.getVipMoney();
			vipMoneyView.setText(BookShelf.buildBalanceText(money));
			if (money < chapter.chapterMoney) {
				moneyView.setText("您的余额不足，请充值");
				chargeButton.setText("立即充值");
				chargeButton.setOnClickListener(new ChargeClickListener(this));
			} else {
				moneyView.setText("订阅本章需要支付：" + chapter.chapterMoney + "书币");
				chargeButton.setText("立即订阅");
				chargeButton
						.setOnClickListener(new SubscribeClickListener(this));
			}
		}
	}

	/**
	 * Colors the text views with the theme's text color and picks the light or dark pet drawable
	 * from lightMode.
	 */
	private void applyTheme() {
		titleView.setTextColor(textColor);
		sizeView.setTextColor(textColor);
		timeView.setTextColor(textColor);
		moneyView.setTextColor(textColor);
		titleView.setTextColor(textColor);
		autoCheckBox.setTextColor(textColor);
		moreView.setTextColor(textColor);
		if (theme.lightMode) {
			petView.setImageResource(R.drawable.pet_dingyue_light);
		} else {
			petView.setImageResource(R.drawable.pet_dingyue);
		}
	}

	/**
	 * Built during field initialization, so it exists before initData attaches it to moreView.
	 */
	private View.OnClickListener moreListener = new ChapterMoreClickListener(this);

	/**
	 * Besides returning the answer, it opens the login screen when App.getUid2() is 0 or less.
	 */
	final boolean isLoggedOut() {
		if (App.getUid2() <= 0) {
			Navigator.openLogin(activity);
			return true;
		}
		return false;
	}

	/**
	 * Called by ChargeClickListener. A logged-in user is sent to the charge screen; otherwise
	 * isLoggedOut has already opened login.
	 */
	final void onLoginClick() {
		if (!isLoggedOut()) {
			Navigator.openCharge(activity);
		}
	}

	/**
	 * Called by SubscribeClickListener. It buys the chapter only when the user is logged in and
	 * checkNetwork passes, and SubscribeCallback shows a loading dialog during the request.
	 */
	final void onSubscribeClick() {
		if (!isLoggedOut()) {
			if (checkNetwork()) {
				JsonHandler<StringResponse> responseHandler = new SubscribeCallback(
						this, activity, StringResponse.class);
				// The chapter id is sent as a string, and the auto box's state is read at tap
				// time, so changes up to the tap count.
				BookApi.getInstance(activity).buyChapter(bookId,
						String.valueOf(chapter.id), autoCheckBox.isChecked(),
						responseHandler);
			}
		}
	}
}
