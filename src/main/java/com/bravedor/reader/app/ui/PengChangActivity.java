/*
 * Lets the user choose how many of one Prop to give to a book, then pays through BookApi. initData
 * reads the book id and Prop from the extras and shows the icon, name, count and stored balance.
 * The four buttons share one PengChangClickListener, and count is the state between them.
 * confirmPurchase sends count along with bookId and prop.id. PengChangAccountReceiver lives until
 * onDestroy unregisters it.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.BookShelf;
import com.loopj.android.http.RequestHandle;

/**
 * 捧场: gives a number of one prop to a book, paid from the balance (book/Prop). Started for
 * result 16 with EXTRA_BOOK_ID and EXTRA_DATA (the Prop); RESULT_OK tells the detail page to reload.
 */
public class PengChangActivity extends BaseActivity {

	private ImageView iconView;
	private TextView nameView;
	private TextView countView;
	private TextView balanceView;

	/**
	 * Read from EXTRA_BOOK_ID; getLong gives 0 when it is missing.
	 */
	private long bookId;
	/**
	 * Must be in EXTRA_DATA, since initData reads its icon and title right away.
	 */
	private Prop prop;
	/**
	 * How many of the prop to give; never below 1.
	 */
	private int count = 1;

	private PengChangAccountReceiver accountReceiver;
	private RequestHandle request;

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pengchang;
	}

	@Override
	protected void initViews() {
		iconView = findView(R.id.ivicon);
		nameView = findView(R.id.tvname);
		countView = findView(R.id.tvcount);
		balanceView = findView(R.id.tvbalance);
		View.OnClickListener clickListener = new PengChangClickListener(this);
		// One listener serves all four buttons, so it has to tell them apart by the clicked view.
		findViewById(R.id.vsub).setOnClickListener(clickListener);
		findViewById(R.id.vadd).setOnClickListener(clickListener);
		findViewById(R.id.vcharge).setOnClickListener(clickListener);
		findViewById(R.id.vconfirm).setOnClickListener(clickListener);
	}

	@Override
	protected void initData() {
		setTitle("捧场");
		Bundle extras = getIntent().getExtras();
		bookId = extras.getLong("EXTRA_BOOK_ID");
		prop = (Prop) extras.getSerializable("EXTRA_DATA");
		// prop.icon is used as a drawable resource id.
		iconView.setImageResource(prop.icon);
		nameView.setText(prop.title);
		showCount();
		// The balance comes from the stored user; no server request is made here.
		refreshBalance();
		accountReceiver = new PengChangAccountReceiver(this, this);
	}

	private void showCount() {
		// For example 3 and the unit "朵" give "3朵".
		countView.setText(count + (prop.unit == null ? "" : prop.unit));
	}

	/**
	 * Shows the stored balance; a null or negative one leaves the text as it is.
	 */
	void refreshBalance() {
		Long vipMoney = App.getCurrentUser().getVipMoney();
		if (vipMoney != null && vipMoney >= 0L)
			balanceView.setText(BookShelf.buildBalanceText(vipMoney));
	}

	void decreaseCount() {
		// From 2 a tap goes to 1; at 1 the tap is ignored and the label stays.
		if (count > 1) {
			count--;
			showCount();
		}
	}

	void increaseCount() {
		// No upper limit is kept here.
		count++;
		showCount();
	}

	/**
	 * The server checks the sign-in and debits the balance; the reply goes to PengChangCallback.
	 */
	void confirmPurchase() {
		if (checkNetworkWithToast()) {
			// An earlier purchase still waiting is cancelled, so only the newest tap's reply
			// reaches PengChangCallback.
			HttpUtils.cancel(request);
			request = BookApi.getInstance(this).buyProp(bookId, count, prop.id, "",
					new PengChangCallback(this, this, StringResponse.class));
		}
	}

	/**
	 * The gift was paid from the balance, so the account is fetched again from the server.
	 */
	void openRecharge() {
		BookShelf.getInstance(this).startRefreshService();
	}

	@Override
	protected void onDestroy() {
		HttpUtils.cancel(request);
		if (accountReceiver != null)
			accountReceiver.unregister(this);
		super.onDestroy();
	}
}
