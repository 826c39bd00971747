/*
 * Runs the recharge screen, where the user picks a payment card type and an amount and submits a
 * payment order. Card types come from a disk cache and, when there is no cache or it is over three
 * days old, from PayApi.getCardType. applyCards puts them into the spinner's adapter. showCard
 * rebuilds the denomination radio buttons for the chosen card. Both submit methods read the
 * checked denomination, send ptype and total_amount, and keep the handle in request, which isBusy
 * and onDestroy use. The listener, receiver and handler objects are each built with this activity,
 * and initData needs the views that initViews looks up.
 */
package com.bravedor.reader.app.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.bravedor.reader.R;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.PayApi;
import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.cache.disk.CacheManager;
import com.bravedor.reader.model.Card;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.widget.FloatGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 充值界面
 *
 */
public class ChargeActivity extends BaseActivity {

    /**
     * Copied once from the layout's first denomination button and given to every button that
     * showCard adds, so all of them share its sizing.
     */
    private ViewGroup.LayoutParams denominationLayoutParams;
    private EditText cardNumInput; //充值卡号输入框
    private EditText cardKeyInput; //充值卡密码输入框
    FloatGroup denominationGroup;
    View contentView;
    private View confirmView; //确定充值的控件
    private TextView vipMoneyView; //书币余额
    private ImageView payWayIcon; //支付方式图标
    private Spinner cardSpinner; //充值卡类型

    CacheManager dataCache;
    private AccountReceiver accountReceiver;
    private PayApi payApi;

    /**
     * cards keeps server order for the spinner, and cardsByKey finds the same Card objects by Key;
     * applyCards replaces both together.
     */
    private List<Card> cards;
    private SparseArray<Card> cardsByKey;
    /**
     * Stays null until a spinner selection sets it; showCard, both submit methods and
     * showExchangeAmount read it.
     */
    Card selectedCard; //当前选中的充值卡类型
    CardAdapter cardAdapter;

    private TextView amountView;
    private TextView tipView;
    /**
     * Holds the handle of the latest payment request. It is null until the first submission, and
     * isBusy treats null as idle.
     */
    private RequestHandle request;
    private String amount;
    private boolean initialized = true;

    /**
     * 判断是否未登录，未登录时打开登录界面
     *
     * @return 未登录返回true
     */
    final boolean ensureLogin() {
        // A uid of zero or less means no one is logged in; the login screen opens and callers get
        // true so they stop.
        if (App.getUid2() <= 0) {
            Navigator.openLogin(activity);
            return true;
        }
        else return false;
    }

    /**
     * 上一个支付请求尚未结束时返回true
     */
    final boolean isBusy() {
        return request != null && !request.isFinished();
    }

    final void promptSelectCard() {
        showToast("请选择充值方式");
    }

    /**
     * Key 202：支付宝，不需要输入卡号
     */
    final void payByPoints() {
        // Only a logged-in user gets as far as submitAlipay, which posts through payConfirm.
        if (!ensureLogin())
            submitAlipay();
    }

    /**
     * 其他充值方式走 qw/PayConfirm，卡号和密码不会上传
     */
    final void payByCard() {
        // Only a logged-in user gets as far as submitChargeAsync, which posts through
        // qwPayConfirm.
        if (!ensureLogin())
            submitChargeAsync();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initViews() {
        contentView = (View) findView(R.id.vcontent);
        vipMoneyView = (TextView) findView(R.id.tvvipmoney);
        payWayIcon = (ImageView) findView(R.id.ivpayway);
        cardSpinner = (Spinner) findView(R.id.spcards);
        denominationGroup = (FloatGroup) findView(R.id.rgdenomination);
        cardNumInput = (EditText) findView(R.id.etcardnum);
        // Both inputs start hidden, and showCard hides them again each time a card is chosen.
        cardNumInput.setVisibility(View.GONE);
        cardKeyInput = (EditText) findView(R.id.etcardkey);
        cardKeyInput.setVisibility(View.GONE);
        confirmView = (View) findView(R.id.vconfirm);
        amountView = (TextView) findView(R.id.tvamount);
        tipView = (TextView) findView(R.id.tvattendtion);

        // Converts 16 dp to pixels, for example 32 px at density 2.0, and uses the result for both
        // the vertical and the horizontal gaps.
        int horizontalPadding = ((int) (App.density * 16));
        denominationGroup.setVerticalPadding(horizontalPadding);
        denominationGroup.setHorizontalPadding(horizontalPadding);
        RadioButton radioButton = (RadioButton) denominationGroup.getChildAt(0);

        // The params must be taken here, before showCard removes every child of the group.
        if (denominationLayoutParams == null)
            denominationLayoutParams = radioButton.getLayoutParams();
        // Registers payReceiver for the "wxpay" action; a failure to register is ignored.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wxpay");
            registerReceiver(payReceiver, filter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        setTitle("充值中心");
        // The balance is shown and a bookshelf refresh starts before the card types are loaded.
        dataCache = CacheManager.getInstance(activity);
        showVipMoney();
        refreshShelf();

        payApi = PayApi.getInstance(activity);

        accountReceiver = new ChargeAccountReceiver(this, this);
        cardAdapter = new CardAdapter(activity);
        cardSpinner.setAdapter(cardAdapter);

        cardSpinner.setOnItemSelectedListener(new CardSelectedListener(this));
        denominationGroup.setOnCheckedChangeListener(new PayWayCheckedListener(this));
        confirmView.setOnClickListener(new SubmitClickListener(this));

        // Cached card types go into the spinner first. A missing file, or one older than three
        // days, also starts a request, so a four-day-old cache is shown and then refreshed.
        File cache = dataCache.getFile("CARDS");
        if(cache.exists())
            loadCachedCards();
        // 无缓存或缓存超过三天时重新请求
        if(!cache.exists() || isCacheExpired(cache))
            requestCards();
    }

    /**
     * Set up when the activity is built, so it already exists when initViews registers it.
     */
    private BroadcastReceiver payReceiver = new PayResultReceiver(this);

    @Override
    protected void onDestroy() {
        // 移除回调
        accountReceiver.unregister(this);
        // Cancels the last payment request so its handler does not act on a destroyed screen.
        HttpUtils.cancel(request);
        try {
            // Wrapped in a try because registration may have failed in initViews.
            unregisterReceiver(payReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private void loadCachedCards() {
        // Missing or empty cached text is skipped. JSON that won't parse is printed, and the
        // current cards stay in place.
        String jsonArray = dataCache.getText("CARDS");
        if(!AppUtils.isEmpty(jsonArray)) {
            try {
                applyCards(new JSONArray(jsonArray));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    final void requestCards() {
        // Without a network a toast is shown and nothing is requested.
        if(checkNetworkWithToast()) {
            CardsResponseHandler processor = new CardsResponseHandler(this);
            payApi.getCardType(processor);
        }
    }

    final void submitAlipay() {
        // The amount is the tag of the checked radio button, such as "50".
        amount = getSelectedDenomination();
        if(AppUtils.isEmpty(amount)) {
            showToast("金额不正确");
            return;
        }

        if(!checkNetworkWithToast())
            return;
        AlipayResponseHandler processor = new AlipayResponseHandler(this);
        CommonParams params = new CommonParams();
        // ptype is the selected card's Key. The request handle is kept so isBusy can report a
        // submission still in flight.
        params.put("ptype",selectedCard.Key);
        params.put("total_amount",amount);
        Log.i("VVVV","上传参数："+params.toString());
        request = payApi.payConfirm(params, processor);
    }

    void showCard(Card card) {
        loadImage(selectedCard.icon, payWayIcon);
        LayoutInflater inflater = getLayoutInflater();
        // 移除面额
        denominationGroup.removeAllViews();
        denominationGroup.clearCheck();

        String[] denominations = card.denominations;
        int size = denominations.length;
        for (int i = 0; i < size; i++) {
            String denomination = denominations[i];
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.item_denomination, null);
            // Ids start at 1, so the third amount gets id 3. The tag holds the plain value that
            // the submit methods read, and the text adds the 元 unit.
            radioButton.setId(i + 1);
            radioButton.setTag(denomination);
            radioButton.setText(denomination + "元");
            denominationGroup.addView(radioButton, denominationLayoutParams);
        }

        // selected is true only for Key 202. CheckRadioRunnable is posted, so it runs after this
        // method returns and the new buttons have been added.
        final boolean selected = (card.Key == 202);
        denominationGroup.post(new CheckRadioRunnable(this, selected));

        // 设置editText
        int visibility = selected ? View.GONE : View.VISIBLE;
        cardNumInput.setVisibility(View.GONE);
        cardKeyInput.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        if(visibility == View.VISIBLE)
            selectedCard.setEdit(cardNumInput, cardKeyInput);
    }

    /**
     * 解析充值卡类型数组并刷新列表
     * @param jsonArray 充值信息数组
     * @throws JSONException 解析失败时
     */
    synchronized void applyCards(JSONArray jsonArray) throws JSONException {
        if(jsonArray != null) {
            if (jsonArray.length() > 0) {
                cards = new ArrayList<Card>();
                cardsByKey = new SparseArray<Card>();

                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    Card card = Card.fromJson(jsonArray.getJSONObject(i));
                    cards.add(card);
                    cardsByKey.put(card.Key, card);
                }
                refreshCardAdapter();
                return;
            }
        }
    }

    /**
     * 判断file文件是否过期，在三天之内为正常，否则为过期
     *
     * @param file 文件类
     * @return boolean
     */
    private boolean isCacheExpired(File file) {
        // 3天
        long DAY3 = 3 * 24 * 60 * 60 * 1000;
        // The limit is 259,200,000 ms. A file last changed four days ago (345,600,000 ms) counts
        // as expired.
        return System.currentTimeMillis() - file.lastModified() > DAY3;
    }

    private void refreshCardAdapter() {
        cardAdapter.setItems(cards);
    }

    final void waitForConfirm(String orderNo) {
        // Shows a progress message, then runs ChargeFinishRunnable on contentView after 5000 ms.
        showProgress("正在确认订单...");
        contentView.postDelayed(new ChargeFinishRunnable(this), 5 * 1000);
    }

    void queryOrder(String orderNo) {
        // Starts an AlipayTask for the given order number.
        new AlipayTask(this, activity, orderNo).start();
    }

    final void submitChargeAsync() {
        // Same checks as submitAlipay, but the order goes through qwPayConfirm with
        // WxPayResponseHandler.
        amount = getSelectedDenomination();
        if(AppUtils.isEmpty(amount)) {
            showToast("金额不正确");
            return;
        }

        if(!checkNetworkWithToast())
            return;
        WxPayResponseHandler processor = new WxPayResponseHandler(this);
        CommonParams params = new CommonParams();
        params.put("ptype",selectedCard.Key);
        params.put("total_amount",amount);
        Log.i("VVVV","上传参数："+params.toString());
        request = payApi.qwPayConfirm(params, processor);
    }

    private String getSelectedDenomination() {
        // Finds the checked button by its id (1 to n, set in showCard) and returns its tag string.
        return (String) ((RadioButton) denominationGroup.findViewById(denominationGroup.getCheckedRadioButtonId())).getTag();
    }

    final void refreshShelf() {
        BookShelf.getInstance(activity).startRefreshService();
    }

    /**
     * 展示书币余额
     */
    final void showVipMoney() {
        // A null or negative balance leaves the balance text as it is.
        Long vipMoney = App.getCurrentUser().getVipMoney();
        if(vipMoney == null || vipMoney < 0L)
            return;
        else {
            CharSequence money = BookShelf.buildBalanceText(vipMoney);
            vipMoneyView.setText(money);
        }
    }

    final void showExchangeAmount() {
        // With a denomination of "50" and a level of 10, the text reads 可兑换：500书币 (1元=10书币).
        int money = AppUtils.parseInt(getSelectedDenomination());
        String exchange = String.valueOf(money * selectedCard.level);
        String level = " (1元=" + selectedCard.level + "书币)";
        String tip = "可兑换：" + exchange + "书币" + level;
        amountView.setText(tip);
    }

}
