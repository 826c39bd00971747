/*
 * Builds the home screen from three parts: a TabHost whose four tabs all show the same empty view,
 * a ViewPager that holds the fragments, and a bottom RadioGroup. Listener classes in this package
 * hold this activity and read its tab host, pager, buttons, indicator fields and fragment list to
 * keep everything in step. initData uses the stored user id to decide whether the me page is
 * added. It then wires the listeners and handles the launch intent, and for a signed-in user it
 * requests the user's info from the server. onDestroy cancels that request and unregisters the
 * account receiver.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.RecommendFragment;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.UserResponse;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen of the new UI: featured, shelf, discover and me pages in a ViewPager that the tab
 * host and the four bottom radio buttons keep in step. A guest gets a login button over the fourth
 * tab instead of the me page.
 */
public class MainActivity2 extends BaseActivity {
    /**
     * This activity, kept for the page listeners that start screens from it.
     */
    public static Context activityContext;
    /**
     * Static, so classes in this package can reach the tab host directly. Each initViews replaces
     * it with the newest activity's tab host.
     */
    static TabHost tabHost;

    ViewPager pager;
    MainPagerAdapter pagerAdapter;
    /**
     * Holds three or four pages, because the me page is added only for a signed-in user. For a
     * guest the pager has one page fewer than the tab host has tabs.
     */
    final List<Fragment> fragments = new ArrayList<Fragment>();
    RecommendFragment recommendFragment;
    UserFragment1 userFragment;

    RadioButton tabButton1;
    RadioButton tabButton2;
    RadioButton tabButton3;
    RadioButton tabButton4;
    /**
     * Covers the fourth tab for a guest. initData shows or hides it.
     */
    View fourthTabButton;
    ImageView searchButton;

    /**
     * Indicator positions kept by MainTabCheckedListener.
     */
    int indicatorX;
    int previousIndicatorX;
    /**
     * Display width in pixels, read once in initViews.
     */
    int screenWidth;

    private RadioGroup tabGroup;
    private TextView libraryView;
    private AccountStateReceiver accountReceiver;
    /**
     * Kept so onDestroy can cancel the user-info call. It stays null for a guest or when there is
     * no network.
     */
    private RequestHandle userInfoRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main2;
    }

    /**
     * The bar holds the library entry, the tab title and the top-right button.
     */
    @Override
    protected void setupActionBar() {
        // Any exception here is swallowed. When that happens, titleView, libraryView and
        // searchButton stay unset.
        try {
            final ActionBar ab = getSupportActionBar();
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowCustomEnabled(true);
            // Inflated with a null parent because setCustomView supplies the layout params.
            final View view = getLayoutInflater().inflate(R.layout.actionbar_main, null);
            ab.setCustomView(view, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleView = (TextView) view.findViewById(R.id.title);
            libraryView = (TextView) view.findViewById(R.id.tvlibrary);
            searchButton = (ImageView) view.findViewById(R.id.ivsearch);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initViews() {
        // Replaced on every initViews, so it always refers to the newest instance.
        activityContext = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The tab host keeps the selected index; the pages themselves live in the pager.
        tabHost = findView(android.R.id.tabhost);
        // setup() must come before addTab when the TabHost is looked up by id rather than hosted
        // in a TabActivity.
        tabHost.setup();
        // All four tabs point at the same empty content view; only the tag and the indicator text
        // differ.
        tabHost.addTab(tabHost.newTabSpec("first").setIndicator("精选").setContent(R.id.tabcontent_empty));
        tabHost.addTab(tabHost.newTabSpec("second").setIndicator("书架").setContent(R.id.tabcontent_empty));
        tabHost.addTab(tabHost.newTabSpec("third").setIndicator("发现").setContent(R.id.tabcontent_empty));
        tabHost.addTab(tabHost.newTabSpec("four").setIndicator("我").setContent(R.id.tabcontent_empty));

        pager = findView(R.id.pager);
        tabGroup = findView(R.id.tab_group);
        tabButton1 = findView(R.id.tab_rb_1);
        tabButton2 = findView(R.id.tab_rb_2);
        tabButton3 = findView(R.id.tab_rb_3);
        tabButton4 = findView(R.id.tab_rb_4);
        fourthTabButton = findView(R.id.fourth_tab_button);

        // libraryView and searchButton come from setupActionBar, so they are set only if that
        // method ran without an exception.
        libraryView.setOnClickListener(new BookLibraryClickListener(this));
        searchButton.setOnClickListener(new MainSearchClickListener(this));
        fourthTabButton.setOnClickListener(new LoginCheckClickListener(this));
    }

    @Override
    protected void initData() {
        recommendFragment = RecommendFragment.newInstance();
        // Always created, but added to the pager only when a user is signed in.
        userFragment = new UserFragment1();
        fragments.add(recommendFragment);
        fragments.add(BookShelfFragment.newInstance());
        fragments.add(DiscoverFragment.newInstance());
        // The same rule as AccountStateReceiver: a guest gets the login button, not the me page.
        if (App.getUid2() <= 0) {
            fourthTabButton.setVisibility(View.VISIBLE);
        } else {
            fragments.add(userFragment);
            fourthTabButton.setVisibility(View.GONE);
        }

        // The adapter is built after the list is filled, so it sees three or four pages.
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new MainPageChangeListener(this));
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
        // Checking the first button fires the MainTabCheckedListener attached just above, so the
        // default tab is selected through the same path as a tap.
        tabButton1.setChecked(true);

        // Kept in a field so onDestroy can unregister it.
        accountReceiver = new AccountStateReceiver(this, this);
        // Runs after the default tab is checked, so an "item" extra overrides that choice.
        handleIntent(getIntent());

        // A signed-in session is checked with the server; UserInfoCallback ends it on an error.
        if (App.getUid2() > 0 && checkNetwork(false)) {
            userInfoRequest = MemberApi.getInstance(this).getInfo(
                    new UserInfoCallback(this, this, UserResponse.class));
        }
    }

    /**
     * "item" picks a tab: "1" the featured page, "2" the shelf. A pushed book that WelcomeActivity
     * passed on opens in the reader, as JPushReceiver does while the app is in front.
     */
    private void handleIntent(Intent intent) {
        String item = intent.getStringExtra("item");
        // Any other value, or no value, keeps the current tab. For example, item "3" changes
        // nothing.
        if ("1".equals(item)) {
            tabButton1.setChecked(true);
        } else if ("2".equals(item)) {
            tabButton2.setChecked(true);
        }
        // A missing extra reads as 0, so only a positive id opens the reader. All extras,
        // including "item", are passed on to it.
        if (intent.getLongExtra("EXTRA_BOOK_ID", 0) > 0) {
            Intent readerIntent = new Intent(this, ReaderActivity.class);
            readerIntent.putExtras(intent.getExtras());
            startActivity(readerIntent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that later getIntent calls return this intent, not the one that
        // started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancels the user-info call if it is still running, so its callback does not arrive after
        // the activity is gone.
        HttpUtils.cancel(userInfoRequest);
        if (accountReceiver != null) {
            accountReceiver.unregister(this);
        }
        super.onDestroy();
    }
}
