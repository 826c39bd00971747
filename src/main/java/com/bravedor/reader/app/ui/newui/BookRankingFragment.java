/*
 * Shows one book ranking, page by page, fetched through BookApi.getTopBooks for the current
 * rankType. loadPage sends a request, and its BooksRequestCallback fills bookAdapter, stores page
 * one in books and moves nextPage on. Pull to refresh, retry and tab switches start again at page
 * 1, while RankingLoadMoreListener asks for nextPage. The helper listener classes keep a reference
 * to this fragment and work on its package-visible fields directly. initData and initRank both
 * read listView and backToTopButton, so bindContentView must have set them first.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.view.BookLibrary2Adapter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestHandle;

import java.util.List;

public class BookRankingFragment extends BaseFragment {
    /**
     * 排行类型：0点击榜，1人气榜，2追书榜，3捧场榜
     */
    private int rankType;

    /**
     * Holds only the latest request; onDestroy() cancels it before calling super.
     */
    private RequestHandle pendingRequest;
    /**
     * 下一次请求取得数据页的页号
     */
    int nextPage = 1;

    RefreshListView listView;
    BookLibrary2Adapter bookAdapter;
    /**
     * Page-one data from the last first-page response; BooksRequestCallback compares its size with
     * the total to stop loading more, and RankTabCheckedListener clears it on a tab switch.
     */
    List<SBook> books;
    FloatingActionButton backToTopButton;
    /**
     * 加载更多的监听器
     */
    PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new RankingLoadMoreListener(this);

    private BookApi requestClient;

    private RadioGroup rankTabGroup;
    /**
     * Static, so every instance uses the setter passed to the latest newInstance call.
     */
    static TitleSetter titleSetter;

    /**
     * Shows the loading state while true, the content otherwise.
     */
    void setLoading(boolean loading) {
        if (loading) {
            showLoadingState();
        } else {
            showContent();
        }
    }

    /**
     * 第一次或刷新，加载列表首页
     */
    final void loadFirstPage() {
        loadPage(1);
    }

    /**
     * The rank index travels in the arguments under "d", where initData reads it into rankType.
     */
    public static BookRankingFragment newInstance(int rankIndex, TitleSetter setter) {
        BookRankingFragment fragment = new BookRankingFragment();
        titleSetter = setter;

        Bundle bundle = new Bundle();
        bundle.putInt("d", rankIndex);
        fragment.setArguments(bundle);

        // The title starts as the first rank's name, whatever rankIndex is passed.
        titleSetter.setTitle("点击榜");

        return fragment;
    }

    /************************************ init *********************************************/

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_booklibrary1;
    }

    @Override
    protected void retryLoad() {
        super.retryLoad();
        loadFirstPage();
    }

    @Override
    protected void showNetworkError() {
        stateView.showNetworkUnavailable();
    }

    @Override
    protected boolean shouldShowNetworkToast() {
        // True while nothing is listed; loadPage and BooksRequestCallback.onFailure then show the
        // full-screen state, and otherwise the rows already on screen stay.
        return bookAdapter == null || bookAdapter.isEmpty();
    }


    /**
     * 进入书籍详情界面
     */
    void openBook(SBook book) {
        Navigator.openBookDetail(activity, book.id.longValue(), book.booktitle);
    }

    /**
     * 根据page加载数据
     */
    void loadPage(int page) {
        // Offline, no request is sent: the unavailable state appears only over an empty list, and
        // a pending pull-to-refresh is closed so its spinner stops.
        if (!checkNetwork()) {
            if (shouldShowNetworkToast()) {
                stateView.showNetworkUnavailable();
            }
            if (listView.isRefreshing()) {
                listView.refreshWithDelay();
            }
            return;
        }
        // The callback carries page so its onSuccess can tell a replacing first page from an
        // appended one; the handle is kept for onDestroy to cancel.
        pendingRequest = requestClient.getTopBooks(page, rankType, new BooksRequestCallback(this, activity, BooksResponse.class, page));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            setLoading(true);

            rankType = getArguments().getInt("d");

            requestClient = BookApi.getInstance(activity);
            bookAdapter = new BookLibrary2Adapter(activity);
            // 已有数据时直接显示
            if (books != null) {

                bookAdapter.setItems(books);
                // Load-more is wired here only when books are already held; otherwise the
                // first-page response attaches it.
                listView.setOnLastItemVisibleListener(lastItemListener);
                listView.showFooter();
            }
            listView.setAdapter(bookAdapter);
            listView.setOnRefreshListener(new RankingRefreshHandler(this));
            listView.setOnItemClickListener(new RankingItemClickListener(this));

            // 第一次显示
            if (savedInstanceState == null || books == null) {
                // A fresh start sends a request here, and so does a restored state with no books.
                loadFirstPage();
            }

            backToTopButton.setOnClickListener(new RankingBackToTopListener(this));

            rankTabGroup.setOnCheckedChangeListener(new RankTabCheckedListener(this));
        } catch (Exception e) {

        }

    }

    /**
     * Switches this fragment to the rank at index and reloads it. RankTabCheckedListener calls it
     * with a null state, which always reaches loadFirstPage. rankType is set before that call so
     * the request asks for the new list, and the rank tab listener set in initData stays in place.
     */
    protected void initRank(Bundle savedInstanceState, int index) {
        setLoading(true);
        rankType = index;
        requestClient = BookApi.getInstance(activity);
        bookAdapter = new BookLibrary2Adapter(activity);
        // 已有数据时直接显示
        if (books != null) {

            bookAdapter.setItems(books);
            listView.setOnLastItemVisibleListener(lastItemListener);
            listView.showFooter();
        }
        listView.setAdapter(bookAdapter);
        listView.setOnRefreshListener(new RankingRefreshListener(this));
        listView.setOnItemClickListener(new RankingItemClickListenerAlt(this));

        // 第一次显示
        if (savedInstanceState == null) {
            loadFirstPage();
        }

        backToTopButton.setOnClickListener(new RankingBackToTopListener2(this));
    }

    @Override
    protected void bindContentView(View content) {
        this.listView = findView(R.id.listview);
        this.backToTopButton = findView(R.id.btntop);
        this.backToTopButton.attachToListView(this.listView.getRefreshableView(), this.listView);
        rankTabGroup = findView(R.id.rg1);

    }

    @Override
    public void onDestroy() {
        HttpUtils.cancel(pendingRequest);
        super.onDestroy();
    }
}
