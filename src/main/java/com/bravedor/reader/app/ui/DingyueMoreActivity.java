/*
 * Lets the user buy several chapters of one book at once. It loads the chapters to buy for bookId,
 * lets the user tick rows, totals their chapterMoney against the balance, and sends the ticked ids
 * to BookApi.buyChapter. chapters and checkedStates are parallel lists that share indexes, so
 * refreshChapters rebuilds checkedStates whenever chapters is replaced. The adapter, listeners and
 * callbacks are each built with this activity.
 */
package com.bravedor.reader.app.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.loopj.android.http.RequestHandle;
import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.response.ChaptersResponse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Navigator;

import java.util.ArrayList;
import java.util.List;

public class DingyueMoreActivity extends BaseActivity {

    private long bookId;
    /**
     * Set by buildSelectedIds to the id of the first ticked chapter in list order.
     */
    long firstChapterId;
    private View bottomBar;
    private ToggleButton selectAllToggle;
    private Button confirmButton;
    private ListView chapterList;
    private TextView amountText;
    private TextView vipMoneyText;
    private TextView chargeHint;
    private CheckBox autoBuyBox;

    List<BookChapter> chapters;
    /**
     * checkedStates.get(i) says whether chapters.get(i) is ticked; both lists must always have the
     * same length.
     */
    List<Boolean> checkedStates;
    ChapterAdapter chapterAdapter;

    private RequestHandle request;
    private View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    final void submit() {
        // A user who is not logged in is sent to the login screen and nothing is bought.
        if(ensureLogin())
            return;
        if (checkNetworkWithToast()) {
            // Ticked chapters 12, 15 and 20 give the id string "12,15,20".
            String chapterIds = buildSelectedIds();
            if (AppUtils.isEmpty(chapterIds)) {
                showToast("请选择要订阅的章节");
                return;
            }
            BookApi api = BookApi.getInstance(activity);
            // The auto-buy checkbox state is sent along with the purchase.
            boolean autoBuy = autoBuyBox.isChecked();
            OpenReaderCallback callback = new OpenReaderCallback(this, activity,
                    StringResponse.class);
            api.buyChapter(bookId, chapterIds, autoBuy, callback);
        }
    }

    private void showAmount(long money) {
        String text = "订阅所选章节需要支付：" + money + "书币";
        amountText.setText(text);
    }

    void selectAll(boolean checked) {
        int size = checkedStates.size();
        // Every row gets the same state, and then the total and the list are refreshed.
        for(int i = 0; i < size; ++i)
            checkedStates.set(i, checked);
        updateBottomBar();
        chapterAdapter.notifyDataSetChanged();
    }

    final void refreshChapters() {
        int count = chapters.size();
        // A new list starts with every chapter unticked, so no old ticks carry over to a new
        // chapter list.
        checkedStates = new ArrayList<>(count);//全不选
        for(int i = 0; i < count; ++i)
            checkedStates.add(false);
        bottomBar.setVisibility(View.VISIBLE);
        chapterAdapter.setItems(chapters);
        long vipMoney = getVipMoney2();
        // The recharge hint shows only when the balance is zero or less, and the total starts at
        // 0.
        chargeHint.setVisibility(vipMoney > 0 ? View.GONE : View.VISIBLE);
        showAmount(0L);
        vipMoneyText.setText(BookShelf.buildBalanceText(vipMoney));
    }

    final void updateBottomBar() {
        if(AppUtils.isEmpty(chapters))
            return;
        long money = 0L;
        int size = checkedStates.size();
        for (int i = 0; i < size; ++i)
            if (checkedStates.get(i))
                money += chapters.get(i).chapterMoney;//累加所选章节的扣书币

        long vipMoney = getVipMoney2();
        // The check is strict: with a balance of 25 and a total of 25 the button is disabled and
        // the hint shows, while a balance of 30 enables it.
        boolean vipOK = vipMoney > money;//书币是否足够扣款
        confirmButton.setEnabled(vipOK);
        chargeHint.setVisibility(vipOK ? View.GONE : View.VISIBLE);
        showAmount(money);
    }

    private long getVipMoney2() {
        // A null balance counts as 0.
        return App.getCurrentUser().getVipMoney() != null ? App.getCurrentUser().getVipMoney() : 0;
    }

    private void loadChapters() {
        if(!checkNetworkWithToast())
            return;

        // A request that is still open is cancelled before the new one replaces it.
        if (request != null && !request.isCancelled()) {
            request.cancel(true);
        }
        ChaptersCallback callback = new ChaptersCallback(this, activity, ChaptersResponse.class);
        request = BookApi.getInstance(activity).needBuyChapter(bookId, callback);
    }

    private String buildSelectedIds() {
        if(AppUtils.isEmpty(chapters))
            return null;
        boolean first = true;
        StringBuilder builder = new StringBuilder();
        int size = chapters.size();
        for(int i = 0; i < size; ++i)
            if(checkedStates.get(i)) {
                BookChapter chapter = chapters.get(i);
                if(first) {
                    first = false;
                    firstChapterId = chapter.id;
                    builder.append(chapter.id);
                } else {
                    builder.append("," + chapter.id);
                }
            }
        return builder.toString();
    }

    private boolean ensureLogin() {
        if(App.getUid2() <= 0) {
            Navigator.openLogin(activity);
            return true;
        }
        else return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dingyue_more;
    }

    @Override
    protected void initViews() {
        bottomBar = (View) findView(R.id.vbottom);
        selectAllToggle = (ToggleButton) findView(R.id.btnselect);
        confirmButton = (Button) findView(R.id.vconfirm);
        chapterList = (ListView) findView(R.id.listview);
        amountText = (TextView) findView(R.id.tvamount);
        vipMoneyText = (TextView) findView(R.id.tvvipmoney);
        chargeHint = (TextView) findView(R.id.vcharge);
        autoBuyBox = (CheckBox) findView(R.id.cbauto);
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
        // Defaults to 0 when the intent has no book id.
        bookId = getIntent().getLongExtra("EXTRA_BOOK_ID", 0L);
        chapterAdapter = new ChapterAdapter(this, activity);
        // The chapters arrive later through ChaptersCallback, so the adapter can be attached after
        // the request is sent.
        loadChapters();
        chapterList.setAdapter(chapterAdapter);
        chapterList.setOnItemClickListener(new ChapterItemClickListener(this));
        selectAllToggle.setOnCheckedChangeListener(new ChapterCheckListener(this));
        confirmButton.setOnClickListener(confirmClickListener);
    }

    /**
     * 创建充值菜单
     *
     * @param menu 菜单
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.charge, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_charge:
                // The recharge item opens the charge screen; every item is still passed to super.
                Navigator.openCharge(activity);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
