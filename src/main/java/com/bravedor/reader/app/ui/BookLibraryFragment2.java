/*
 * Lists books from book/all page by page in a pull-to-refresh list. initData first shows the
 * cached BOOK_LIBRARY page, wires the pull, item, scroll-to-top and load-more listeners, and posts
 * a LoadTask 600 ms later. Every fetch goes through loadBooks, which keeps one pendingRequest, so
 * a newer request cancels the older one. The filter fields are the state all fetches share:
 * onFilterChanged sets them, empties the list and reloads page 1.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.cache.disk.CacheManager;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.ClassifyData;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.ClassifyResponse;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.view.BookLibraryAdapter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.LibraryFilterDialog;
import com.bravedor.reader.widget.OnLibraryFilterListener;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestHandle;

import java.util.List;

/**
 * 书库: every book, paged, narrowed by the filters chosen in the filter dialog (book/all).
 */
public class BookLibraryFragment2 extends BaseFragment implements OnLibraryFilterListener {
    RefreshListView listView;
    FloatingActionButton topButton;
    BookLibraryAdapter adapter;
    List<SBook> books;
    ClassifyData classifyData;
    CacheManager cacheStore;
    PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new LoadMoreListener(this);
    private LibraryFilterDialog filterDialog;
    private BookApi bookApi;
    /**
     * The book/all request whose reply may still fill the list; it is cancelled before each new
     * one and in onDestroy.
     */
    private RequestHandle pendingRequest;

    /**
     * Page asked for when the last row shows; BooksCallback moves it on after each page.
     */
    int page = 1;

    /**
     * 0 means no filter. Sent as t, d, o, s, l, u and c of book/all (see loadBooks).
     */
    int categoryFilter;
    /**
     * onFilterChanged never sets this one, so it keeps whatever value it holds when the other
     * filters change.
     */
    int subCategoryFilter;
    int orderFilter;
    int statusFilter;
    int wordFilter;
    int finishFilter;
    int sizeFilter;

    public static BookLibraryFragment2 newInstance() {
        BookLibraryFragment2 fragment = new BookLibraryFragment2();
        fragment.tag = "书库";
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_booklibrary;
    }

    @Override
    protected void retryLoad() {
        super.retryLoad();
        // A retry always starts over at page 1, not at the page that failed.
        refresh();
    }

    @Override
    protected void showNetworkError() {
        stateView.showNetworkUnavailable();
    }

    /**
     * True only while no book is listed.
     */
    @Override
    protected boolean shouldShowNetworkToast() {
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected void bindContentView(View content) {
        listView = (RefreshListView) findView(R.id.listview);
        topButton = (FloatingActionButton) findView(R.id.btntop);
        topButton.attachToListView(listView.getRefreshableView(), listView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        cacheStore = CacheManager.getInstance(activity);
        bookApi = BookApi.getInstance(activity);
        // The cached first page shows at once; the refresh LoadTask starts then replaces it.
        if (books == null) {
            BooksResponse cached = cacheStore.getObject("BOOK_LIBRARY", BooksResponse.class);
            if (cached != null)
                books = cached.getData();
        }
        listView.setOnRefreshListener(new PullRefreshListener(this));
        // Read once setup is done and handed to ItemClickListener, since ListView click positions
        // count header rows before the data rows.
        int headerCount = listView.getRefreshableView().getHeaderViewsCount();
        listView.setOnItemClickListener(new ItemClickListener(this, headerCount));
        topButton.setOnClickListener(new ScrollToTopListener(this));
        // savedInstanceState travels with LoadTask, which the list runs on the main thread after
        // the delay.
        listView.postDelayed(new LoadTask(this, savedInstanceState), 600);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_record, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens only once the filter options (qw/listset) are loaded.
     */
    private void showFilterDialog() {
        // Built on first use and reused afterwards, with this fragment as its listener.
        if (filterDialog == null) {
            filterDialog = new LibraryFilterDialog(activity);
            filterDialog.setFilterListener(this);
        }
        if (classifyData != null) {
            // Options are handed over once, on the first opening that has them; a dialog already
            // holding options keeps them.
            if (filterDialog.hasNoData())
                filterDialog.setData(classifyData);
            filterDialog.show();
        }
    }

    @Override
    public void onFilterChanged(int categoryId, int rankId, int updateId, int lenId, int statusId, int otherId) {
        // In the argument order of loadBooks these end up as o (rankId), u (updateId), l (lenId),
        // s (statusId) and c (otherId), with categoryId as t.
        categoryFilter = categoryId;
        orderFilter = rankId;
        finishFilter = updateId;
        wordFilter = lenId;
        statusFilter = statusId;
        sizeFilter = otherId;
        // Old results go first, then page 1 is fetched with the new filters.
        adapter.clearItems();
        refresh();
    }

    /**
     * A cached classify reply is used when present; only a missing cache asks the server.
     */
    void loadClassifyData() {
        ClassifyResponse classify = cacheStore.getObject("CLASSIFY", ClassifyResponse.class);
        // With nothing cached, classifyData stays null here, and showFilterDialog does nothing
        // until it is set.
        if (classify == null) {
            bookApi.getQwListSet(new ClassifyCallback(this, activity, ClassifyResponse.class));
        } else {
            classifyData = classify.getData();
        }
    }

    void initAdapter() {
        adapter = new BookLibraryAdapter(activity);
        listView.setAdapter(adapter);
    }

    void refresh() {
        // Always page 1; the argument to loadBooks, not the page field, picks the page asked for.
        loadBooks(1);
    }

    void openBook(SBook book) {
        Navigator.openBookDetail(activity, book.id, book.booktitle);
    }

    /**
     * book/all takes t category, d sub-category, c free (1) or VIP (2), u updated within that many
     * days, l length bucket, s ongoing (1) or finished (2), o order (1 clicks .. 5 sales, 0 latest).
     */
    void loadBooks(int page) {
        // Offline, no request starts, pendingRequest is left as it is, and the list's
        // refreshWithDelay runs instead.
        if (!checkNetwork()) {
            listView.refreshWithDelay();
        } else {
            // Only the latest request may fill the list.
            HttpUtils.cancel(pendingRequest);
            // Each callback carries the page it asked for, so a load-more for page 3 builds a
            // BooksCallback with 3.
            pendingRequest = bookApi.getAllBooks(page, categoryFilter, subCategoryFilter, sizeFilter,
                    finishFilter, wordFilter, statusFilter, orderFilter,
                    new BooksCallback(this, activity, BooksResponse.class, page));
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before the base teardown, so a late reply does not reach the list after the
        // fragment is gone.
        HttpUtils.cancel(pendingRequest);
        super.onDestroy();
    }
}
