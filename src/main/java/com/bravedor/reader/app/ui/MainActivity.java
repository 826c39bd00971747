/*
 * Each menu click goes to MainTabChangeListener, along with the support FragmentManager, and it
 * swaps sections in the container using fragmentTags and menuTitles by index. initData opens the
 * shelf and, for a signed-in user, asks MemberApi for fresh info. MainAccountReceiver listens for
 * account broadcasts until onDestroy unregisters it.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.app.ui.base.SlidingMenuActivity;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.widget.LeftMenuView;
import com.loopj.android.http.RequestHandle;

/**
 * Old home screen: a left sliding menu (LeftMenuView) over one content container, in which
 * MainTabChangeListener shows the seven sections by menu index.
 */
public class MainActivity extends SlidingMenuActivity {

    /**
     * Fragment tags and titles, indexed like the menu items: guide, shelf, library, recommend,
     * search, ranking, user.
     */
    static String[] fragmentTags = { "guide", "bookshelf", "library", "recommend", "search",
            "ranking", "user" };
    /**
     * Must keep the length and order of fragmentTags; index 2, for example, is 书库 with tag
     * library.
     */
    static String[] menuTitles = { "导读", "书架", "书库", "推荐", "搜索", "排行", "个人中心" };

    int currentMenu;
    BaseFragment primaryFragment;
    BaseFragment contentFragment;
    BookShelfFragment shelfFragment;
    UserFragment userFragment;
    View container;
    LeftMenuView sideMenu;

    private MainAccountReceiver accountReceiver;
    private RequestHandle request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initViews() {
        container = findViewById(R.id.container);
        sideMenu = new LeftMenuView(this);
        setBehindContentView(sideMenu);
        sideMenu.setMenuItemClickListener(new MainTabChangeListener(this,
                getSupportFragmentManager()));
        // Posted so DelayedStartRunnable runs on a later turn of the main thread, after the
        // current setup has returned.
        container.post(new DelayedStartRunnable(this));
    }

    @Override
    protected void initData() {
        accountReceiver = new MainAccountReceiver(this, this);
        // The menu shows the stored user at once, before the info request below returns.
        sideMenu.setUser(App.getCurrentUser());
        // Opens on the bookshelf, with the menu closed.
        sideMenu.clickItem(1);
        getSlidingMenu().showContent();
        // The signed-in user is refreshed; an error reply signs out (LogoutResponseCallback).
        if (App.getUid2() > 0) {
            request = MemberApi.getInstance(activity).getInfo(
                    new LogoutResponseCallback(this, this, UserResponse.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to the side menu.
        sideMenu.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        HttpUtils.cancel(request);
        // Null only if initData never ran.
        if (accountReceiver != null) {
            accountReceiver.unregister(this);
        }
        super.onDestroy();
    }
}
