/*
 * Shows a book in a paging view, with a chapter list in the left sliding menu and a recommendation
 * panel in the right one. onCreate builds the views, reads the book id, title and chapter id from
 * the intent, and restores the saved position from the shelf or database before asking the chapter
 * repository for the chapter list. openChapter looks for a chapter's text in the string cache,
 * then in the on-disk chapter store, and otherwise requests it. Text it finds is split into Page
 * objects and recorded in pageCache, and pageList is rebuilt so each paginated chapter contributes
 * its pages and every other chapter one placeholder entry. currentPage and currentChapter follow
 * page selection and chapter switches, and onPause saves them as a bookmark.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hb.views.PinnedSectionListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.SlidingMenuActivity;
import com.bravedor.reader.app.ui.newui.MainActivity2;
import com.bravedor.reader.store.DbManager;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.DBUtil;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.Page;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.ChapterContentResponse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Logger;
import com.bravedor.reader.util.TextCodec;
import com.bravedor.reader.util.TextPaginator;
import com.bravedor.reader.widget.BookView;
import com.bravedor.reader.widget.LoadingDialog;
import com.bravedor.reader.widget.PageView;
import com.bravedor.reader.widget.ReaderSettingToolBar;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReaderActivity extends SlidingMenuActivity {

    TextView scrollButton;
    public long bookId;
    long chapterId;
    private com.loopj.android.http.RequestHandle booksCall;

    /**
     * Decoded chapter text keyed by chapter id; decodeChapter fills it, and openChapter and
     * paginateChapter read it before anything is loaded again.
     */
    StringLruCache contentCache;

    /**
     * chapterList drives pageList and countPages, while chapters backs the side menu adapter and
     * scrollToCurrentChapter.
     */
    List<BookChapter> chapterList;
    List<BookChapter> chapters;

    List<SBook> bookshelf;
    List<SBook> recommendBooks;

    /**
     * Per-chapter error codes keyed by chapter id; setChapterErrorCode redraws the pager after
     * each change, and onDestroy clears them.
     */
    android.support.v4.util.LongSparseArray<Integer> chapterErrorCodes = new android.support.v4.util.LongSparseArray<>();
    private LoadingDialog loadingDialog;
    com.bravedor.reader.cache.BookCache chapterStore;
    private AccountReceiver accountReceiver;
    com.bravedor.reader.view.ChapterAdapter chapterListAdapter;
    private  com.bravedor.reader.api.MemberApi memberApi;

    com.bravedor.reader.widget.ReaderRightMenu recommendView;
    ReaderSettingToolBar settingToolBar;
    View rootContent;
    /**
     * Holds 0 or 4 as set by updateDownloadState, and is passed unchanged to the content request.
     */
    private int chapterDownloadState = 0;
    PageView pageView;
    PinnedSectionListView chapterListView;
    com.bravedor.reader.widget.ReaderSettingDialog settingDialog;
    private Page currentPage;
    protected com.bravedor.reader.view.EmptyStateView emptyView;

    BookCase bookCase;
    private DbManager dbManager;

    com.bravedor.reader.view.ReaderConfig readerConfig;
    ReaderPagerAdapter pageAdapter;
    com.bravedor.reader.chapter.ChapterManager chapterRepository;
    /**
     * Mixed list of Page and BookChapter entries whose index equals the pager position, so every
     * lookup by pageView.getCurrentItem() depends on it being rebuilt after pages change.
     */
    List<Object> pageList;
    BookChapter currentChapter;
    /**
     * Paginated chapters keyed by chapter id; countPages reads its size and snapshot, and
     * resetPagination empties it.
     */
    private ChapterLruCache pageCache;
    private final ReaderActivity context = this;
    /**
     * One listener instance is kept so setPageItem can detach it and attach the same object again.
     */
    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    public int getDialogOffsetY() {
        // Dialogs are offset by the current height of the setting toolbar.
        return settingToolBar.getHeight();
    }

    final void toggleChrome() {
        // The action bar's visibility decides the direction, and hideBars and showBars always move
        // both bars together.
        if (getSupportActionBar().isShowing()) {
            hideBars();
        } else {
            showBars();
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back_white, 0, 0, 0);
        titleView.setTextColor(getResources().getColor(R.color.text_color_white));
    }

    final long getUid() {
        return App.getUid2();
    }

    boolean isChapterListEmpty() {
        return AppUtils.isEmpty(this.chapterList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            SlidingMenu menu = this.getSlidingMenu();
            menu.setTouchmodeMarginThreshold(0);
            menu.setMode(SlidingMenu.LEFT_RIGHT);
            // The menus take 80 percent of the screen width; on a 1080-pixel screen that is 1080 *
            // 8 / 10 = 864 pixels.
            menu.setBehindWidth(AppUtils.getScreenSize(context).x * 8 / 10);
            // Views must exist before initData2 uses pageView, settingToolBar and emptyView; any
            // exception from either step is ignored.
            initViews2();
            initData2();

        } catch (Exception e) {
        }

    }

    private void initViews2() {

        setContentView(R.layout.activity_reader);

        View contents = getLayoutInflater().inflate(R.layout.layout_contents, null);
        setBehindContentView(contents);


        recommendView = new com.bravedor.reader.widget.ReaderRightMenu(this);
        this.getSlidingMenu().setSecondaryMenu(recommendView);
        // Sliding stays off until initSideMenu turns it on.
        this.getSlidingMenu().setSlidingEnabled(false);
        rootContent = findView(R.id.rootcontent);
        pageView = (com.bravedor.reader.widget.PageView) findView(R.id.pageview);
        pageView.setOffscreenPageLimit(1);
        settingToolBar = (ReaderSettingToolBar) findView(R.id.readersettingtoolbar);
        scrollButton = (TextView) contents.findViewById(R.id.vsort);


        chapterListView = (PinnedSectionListView) contents.findViewById(R.id.listview);
        chapterListView.setShadowVisible(false);

        View emptyRoot = findView(R.id.vempty);
        emptyView = new com.bravedor.reader.view.EmptyStateView(emptyRoot);

    }


    private void initData2() {
        try {
            initSettingDialog();
            // readerConfig must be set before applyReaderTheme, which reads its theme and light
            // mode.
            readerConfig = App.uiManager;
            applyReaderTheme();

            memberApi = MemberApi.getInstance(context);
            dbManager = DbManager.getInstance(context);
            contentCache = new StringLruCache();
            Intent intent = getIntent();
            // A missing book id becomes 0, and a missing chapter id becomes -1, which loadBookCase
            // treats as no chapter requested.
            bookId = intent.getLongExtra("EXTRA_BOOK_ID", 0);
            Logger.d("bid: " + bookId);
            setTitle(intent.getStringExtra("EXTRA_TITLE"));
            chapterId = intent.getLongExtra("EXTRA_CHAPTER_ID", -1);

            // Runs after bookId and chapterId are read, because both decide whether a saved
            // position is restored.
            loadBookCase();


            chapterStore = com.bravedor.reader.cache.BookCache.getInstance(context);
            pageAdapter = new ReaderPagerAdapter(this);
            pageView.setAdapter(pageAdapter);

            chapterRepository = com.bravedor.reader.chapter.ChapterManager.create(context);
            pageView.setFlingListener(new PageNavigationListener(this));

            emptyView.setRootClickListener(new ActivityClickListener(this));
            emptyView.setRetryListener(new HideClickListener(this));

            pageView.setOnPageChangeListener(pageChangeListener);
            settingToolBar.setBarItemClickListener(new MenuItemClickListener(this));
            // pageCache has to exist before loadChapterList, since page counting and pagination
            // read it.
            pageCache = new ChapterCacheRefresher(this);

            loadChapterList();
            accountReceiver = new AccountChangeReceiver(this, context);

        } catch (Exception e) {
        }

    }

    void loadChapterList() {
        try {
            // The chapter list arrives through the callback; exceptions thrown while starting the
            // load are ignored.
            chapterRepository.loadChapters(bookId, new ChapterListCallback(this));
        } catch (Exception e) {
        }
    }

    final void initSideMenu() {
        try {
            this.getSlidingMenu().setSlidingEnabled(true);
            chapterListAdapter = new com.bravedor.reader.view.ChapterAdapter(context);
            chapterListAdapter.setItems(chapters);
            chapterListAdapter.setClickListener(new ChapterClickListener(this));
            chapterListView.setAdapter(chapterListAdapter);

            SlidingMenu menu = this.getSlidingMenu();
            menu.setFadeEnabled(true);
            menu.setFadeDegree(0.8f);
            menu.setSecondaryOnOpenListner(new MenuOpenListener(this));

            chapterListView.setOnScrollListener(new ScrollToggleListener(this));
            scrollButton.setOnClickListener(new ScrollButtonClickListener(this));
        } catch (Exception e) {
        }

    }

    final void onPagesChanged() {
        // With no pages yet, the menus stay as they are and no chapter is highlighted.
        if (!AppUtils.isEmpty(pageList)) {
            slidingMenuHelper.showContent();
            scrollToCurrentChapter();
        }
    }

    private void scrollToCurrentChapter() {
        // The visible item's chapter id comes from a Page's cid or from a placeholder chapter's
        // own id.
        Object current = getCurrentItem();
        long cid;
        if (current instanceof Page) {
            cid = ((Page) current).cid;
        } else {
            cid = ((BookChapter) current).id;
        }

        for (int i = 0, count = chapters.size(); i < count; i++) {
            BookChapter chapter = chapters.get(i);
            if (chapter.id == cid) {
                // One row above the match is selected so the previous chapter stays in view; a
                // match at index 5 selects row 4, while index 0 stays 0. With no match the list is
                // left untouched.
                int index = i > 0 ? i - 1 : i;
                chapterListAdapter.setChapterId(cid);
                chapterListAdapter.notifyDataSetChanged();
                chapterListView.setSelection(index);
                break;
            }
        }
    }

    final void toggleSecondaryMenu() {
        getSlidingMenu().showSecondaryMenu();
    }


    final void reloadCurrent() {
        // With no chapter list the list is loaded again; otherwise currentChapter is synced with
        // currentPage and reopened.
        if (isChapterListEmpty()) {
            loadChapterList();
        } else {
            if (currentChapter == null) {
                getCurrentChapter();
            }
            openChapter(currentChapter);
        }
    }

    private int countPages() {
        if (AppUtils.isEmpty(chapterList)) {
            return 0;
        }

        // paginated chapters are counted by their pages instead of a single entry
        int count = chapterList.size();
        // Assuming every cached chapter is one of chapterList, each is counted by its pages
        // instead of once; 10 chapters with 2 cached at 12 and 8 pages give 10 + 20 - 2 = 28.
        int cacheSize = pageCache.size();
        if (cacheSize > 0) {
            Map<Long, BookChapter> map = pageCache.snapshot();
            for (BookChapter chapter : map.values()) {
                if (!AppUtils.isEmpty(chapter.pages)) {
                    count += chapter.pages.size();
                }
            }

            count -= cacheSize;
        }

        return count;
    }

    final synchronized void rebuildPageList() {
        // The count only presizes the list; chapters with pages add them in order, and the rest
        // add themselves as placeholders.
        pageList = new ArrayList<Object>(countPages());

        for (BookChapter chapter : chapterList) {
            List<Page> pages = chapter.pages;
            if (AppUtils.isEmpty(pages)) {
                pageList.add(chapter);
            } else {
                pageList.addAll(pages);
            }
        }
    }

    final void resetPagination() {
        // Only the cache is emptied here; the pages stored on each chapter are left in place.
        pageCache.evictAll();
        pageAdapter.notifyDataSetChanged();
    }

    private void applyReaderTheme() {
        hideBars();
        rootContent.setBackgroundColor(readerConfig.theme.backgroundColor);
        // Bar item 2 is the day/night switch, and its icon and label show the mode a tap would
        // switch to.
        TextView tvNight = settingToolBar.getBarItem(2);
        int icon;
        if (readerConfig.lightMode) {
            icon = R.drawable.ic_reader_night;
            tvNight.setText(R.string.action_night);
        } else {
            icon = R.drawable.ic_reader_day;
            tvNight.setText(R.string.action_day);
        }

        tvNight.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    final void hideBars() {
        getSupportActionBar().hide();
        settingToolBar.hide();
    }

    private void showBars() {
        settingToolBar.show();
        getSupportActionBar().show();
    }

    private void initSettingDialog() {
        settingDialog = new com.bravedor.reader.widget.ReaderSettingDialog(context);
        settingDialog.setSettingListener(new ChapterChangeListener(this));
    }

    final void refreshAdapter() {
        // The adapter is created on first use; later calls only notify it.
        if (pageAdapter == null) {
            pageAdapter = new ReaderPagerAdapter(this);
            pageView.setAdapter(pageAdapter);
        } else {
            pageAdapter.notifyDataSetChanged();
        }
        if (currentPage != null) {
            // Jumping back to the saved chapter and start offset keeps the reader's position after
            // pages are rebuilt.
            jumpToPage(currentPage.cid, currentPage.start);
        }
    }

    final boolean applyNightMode() {
        // Returns whatever toggleLightMode reports; the background and pages are redrawn only once
        // the adapter exists.
        boolean isNight = readerConfig.toggleLightMode();
        if (pageAdapter != null) {
            rootContent.setBackgroundColor(readerConfig.theme.backgroundColor);
            pageAdapter.notifyDataSetChanged();
        }
        return isNight;
    }

    private Object getCurrentItem() {
        return pageList.get(pageView.getCurrentItem());
    }

    final BookChapter getCurrentChapter() {
        // currentChapter is replaced only when both fields are set and point at different
        // chapters; otherwise it is returned as is, possibly null.
        if (currentPage != null && currentChapter != null && currentChapter.id != currentPage.cid) {
            currentChapter = chapterRepository.getChapter(currentPage.cid);
        }
        return currentChapter;
    }

    private void loadBookCase() {
        // The in-memory shelf is checked first, then the database by user id and book id.
        bookCase = BookShelf.getInstance(context).getBookCase(bookId);
        if (bookCase == null) {
            bookCase = DbManager.getInstance(context).findBookCase(getUid(), bookId);
        }

        // A saved chapter and bookmark offset are restored only when the intent named no chapter;
        // refreshAdapter later jumps to them.
        if (chapterId == -1 && bookCase != null) {
            currentPage = new Page();
            currentPage.bid = bookId;
            currentPage.cid = DBUtil.getLong(bookCase.getCid());
            currentPage.start = DBUtil.getInt(bookCase.getBookmark());
        }
    }

    private void saveBookmark() {
        // Nothing is saved until pages exist; without a shelf record a new one is created and
        // marked as not on the shelf.
        if (!AppUtils.isEmpty(pageList)) {
            if (bookCase == null) {
                bookCase = new BookCase();
                bookCase.setBid(bookId);
                bookCase.setIsBookShelf(false);
            }

            Object item = getCurrentItem();
            long cid;
            int start;
            if (item instanceof Page) {
                Page page = (Page) item;
                cid = page.cid;
                start = page.start;

            } else {
                BookChapter chapter = (BookChapter) item;
                cid = chapter.id;
                // A placeholder chapter has no pages yet, so its bookmark offset is 0.
                start = 0;
            }
            bookCase.setCid(cid);
            bookCase.setBookmark(start);
            bookCase.setMarktime(System.currentTimeMillis());
            bookCase.setUid(getUid());

            BookShelf shelf = BookShelf.getInstance(context);
            // The record always goes to the shelf; a book found there also sends a remote mark
            // when isMark is true, and any other book is written to the database as well.
            shelf.saveBookCase(bookCase);
            SBook saveBook = shelf.getBook(bookId);
            if (saveBook != null) {
                if (bookCase.getIsMark() != null && bookCase.getIsMark() == true) {
                    addBookmark(cid);
                }
            } else {
                dbManager.saveBookCase(bookCase);
            }
        }
    }

    final void syncBookShelf() {
        // Runs only for a logged-in user (uid above 0) whose login has not expired.
        if (getUid() > 0 && !BookShelf.getInstance(context).isLoginExpired()) {
            StringResponseListener cb = new StringResponseListener(this, context, StringResponse.class);
            MemberApi.getInstance(context).addBookCase(bookId, cb);
        }
    }

    final void loadBooks() {
        if (checkNetwork(false)) {
            // Any earlier recommendation request is cancelled first, so only the newest response
            // is handled.
            HttpUtils.cancel(booksCall);
            booksCall = BookApi.getInstance(context).getAbout(bookId, new RecommendBooksHandler(this, context.getApplicationContext(), BooksResponse.class));
        }
    }

    private void jumpToPage(long cid, int pos) {
        // Selects the first page of chapter cid that isIn reports as containing pos; if none
        // matches, the pager stays where it is.
        for (int i = 0, count = pageList.size(); i < count; i++) {
            Object obj = pageList.get(i);
            if (obj instanceof Page) {
                Page page = (Page) obj;
                if (page.cid == cid) {
                    if (page.isIn(pos)) {
                        setPageItem(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Error codes are keyed by chapter id.
     */
    void setChapterErrorCode(BookChapter chapter, int errorCode) {
        chapterErrorCodes.put(chapter.id, errorCode);

        // Redrawing lets the pager show the new error state; it is skipped once the activity is
        // finishing.
        if (pageAdapter != null && !isFinishing()) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    // moves to the item without notifying the page change listener
    private void setPageItem(int i) {
        pageView.setOnPageChangeListener(null);
        pageView.setCurrentItem(i, false);
        pageView.setOnPageChangeListener(pageChangeListener);
    }

    private void jumpToChapter(long cid) {
        // Only placeholder entries match, so a chapter that is already paginated leaves the pager
        // where it is.
        for (int i = 0, count = pageList.size(); i < count; i++) {
            Object obj = pageList.get(i);
            if (obj instanceof BookChapter) {
                BookChapter chapter = (BookChapter) obj;
                if (chapter.id == cid) {
                    setPageItem(i);
                    Logger.d("jump to chapter\uff1a" + chapter.Title);
                    break;
                }
            }
        }
    }

    void switchChapter(BookChapter chapter) {
        // currentChapter must be non-null here; clearing currentPage makes setCurrentPage start
        // the new chapter at its first page.
        if (chapter.id != currentChapter.id) {
            currentPage = null;
            currentChapter = chapter;
            jumpToChapter(currentChapter.id);
            openChapter(currentChapter);
        }
        hideBars();
    }

    /**
     * Nothing happens at the last chapter or before a chapter is current.
     */
    final void nextChapter() {
        BookChapter chapter = getCurrentChapter();
        if (chapter != null && chapter.NextID > 0) {
            BookChapter next = chapterRepository.getChapter(chapter.NextID);
            if (next != null) {
                switchChapter(next);
            }
        }
    }

    /**
     * Mirrors nextChapter using PrevID; because switchChapter clears currentPage, the previous
     * chapter also opens at its first page.
     */
    final void previousChapter() {
        BookChapter chapter = getCurrentChapter();
        if (chapter != null && chapter.PrevID > 0) {
            BookChapter previous = chapterRepository.getChapter(chapter.PrevID);
            if (previous != null) {
                switchChapter(previous);
            }
        }
    }

    private void addBookmark(long cid) {
        // The mark is sent only with a network connection and a logged-in user.
        if (checkNetwork(false)) {
            if (App.getUid2() > 0)
                memberApi.addMark(bookId, cid, new StringResponseHandler(this, context.getApplicationContext(), StringResponse.class));
        }
    }

    void checkChapterEmpty(BookChapter chapter) {
        if (chapter == null) {
            emptyView.showNetworkUnavailable();
        }
    }

    private void updateDownloadState(BookChapter chapter) {
        // The state becomes 4 only when a next chapter exists and its file is not yet on disk;
        // otherwise it stays 0.
        chapterDownloadState = 0;

        if (chapter.NextID > 0) {
            File nextFile = chapterStore.getChapterFile(getUid(), bookId, chapter.NextID);
            if (!nextFile.exists()) {
                chapterDownloadState = 4;
            }
        }
    }

    void onPageSelected(int pos) {
        if (pageList == null) {
            return;
        }

        Object obj = pageList.get(pos);
        // Selecting a page updates currentPage, and reloads currentChapter only when the page
        // belongs to a different chapter.
        if (obj instanceof Page) {
            Page page = (Page) obj;
            currentPage = page;
            if (currentChapter == null || currentChapter.id != page.cid) {
                currentChapter = chapterRepository.getChapter(page.cid);
            }
        } else {
            BookChapter chapter = (BookChapter) obj;
            // When the placeholder is the current chapter's neighbour, currentPage.cid records the
            // chapter being left, so setCurrentPage can tell the direction of travel.
            if (currentChapter != null
                    && (currentChapter.PrevID == chapter.id
                    || currentChapter.NextID == chapter.id)) {
                if (currentPage == null) {
                    currentPage = new Page();
                }
                currentPage.cid = currentChapter.id;
            }

            // A placeholder means its text is not paginated yet, so reaching it opens the chapter.
            currentChapter = chapter;
            Logger.i("load chapter " + currentChapter.Title + " " + currentChapter.id);
            openChapter(currentChapter);
        }
    }

    void loadChapterContent(BookChapter chapter) {
        boolean offline = !checkNetwork(false);
        // Offline, nothing is fetched; the chapter's error code is recorded as 0 (network) and the
        // loading dialog is dismissed.
        if (offline) {
            setChapterErrorCode(chapter, 0);
            hideLoading();
        } else {
            long cid = chapter.id;
            // The handler receives both the chapter and its id for when the response arrives.
            ChapterContentHandler handler = new ChapterContentHandler(this, context, ChapterContentResponse.class, chapter, cid);
            updateDownloadState(chapter);

            BookApi.getInstance(context).getContent(bookId, cid, chapterDownloadState, handler);
        }
    }

    private String decodeChapter(BookChapter chapter) {
        String contents = null;
        try {
            long start = System.currentTimeMillis();
            long cid = chapter.id;
            BookChapter chapterCache = chapterStore.getChapter(getUid(), bookId, cid);
            // Null is returned when the store has no copy, when the text is empty, or when VIP
            // decoding fails; only text that survives all three is cached.
            if (chapterCache == null) {
                return contents;
            }
            contents = chapterCache.Contents;

            if (AppUtils.isEmpty(contents)) {
                contents = null;
            } else {
                Logger.d("\u8bfb\u6587\u4ef6\u7528\u65f6\uff1a " + (System.currentTimeMillis() - start));

                if (contents != null) {

                    if (chapter.isVip) {
                        // VIP chapter text is decoded with the key stored alongside it in the
                        // cached chapter.
                        contents = TextCodec.decodeXorBase64(chapterCache.vipKey, contents);
                        if (contents == null) {
                            return null;
                        }
                    }

                    contentCache.put(cid, contents);
                }
            }
        } catch (Exception e) {
            // Any failure while reading or decoding shows a toast and yields null, so openChapter
            // falls back to a request.
            showToast("\u89e3\u7801\u5931\u8d25");
            contents = null;
        }

        return contents;
    }

    final void paginateChapter(BookChapter chapter) {
        try {
            long cid = chapter.id;
            String content = contentCache.get(cid);
            // Returns without change when the text is not cached, so callers must decode or fetch
            // it first.
            if (AppUtils.isEmpty(content)) {
                return;
            }

            String title = chapter.Title;
            long start = System.currentTimeMillis();
            List<String> chapterLines = TextPaginator.splitLines(content);
            // A fresh BookView measures characters per line and lines per page under the current
            // settings, so a change of font or size needs a new pagination.
            BookView bookView = new BookView(context);
            int charsPerLine = bookView.getCharsPerLine();

            int lineCount = bookView.getLineCount();

            List<Integer> pageBounds = new ArrayList<>();
            // pageBounds must end up with one more entry than there are pages, because page i
            // spans pageBounds[i] to pageBounds[i + 1]. For example, 3 pages need 4 boundaries
            // such as 0, 300, 600, 820.
            List<List<String>> dataList = TextPaginator.paginate(chapterLines, charsPerLine, lineCount, pageBounds);
            // This local list of the chapter's pages hides the activity's pageList field until
            // rebuildPageList below.
            List<Page> pageList = new ArrayList<>();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                Page page = new Page();
                page.bid = bookId;
                page.cid = cid;
                page.content = dataList.get(i);
                page.start = pageBounds.get(i);
                page.end = pageBounds.get(i + 1);
                page.index = i;
                page.count = size;
                page.title = title;
                pageList.add(page);
            }

            Logger.d("\u5206\u9875\u7528\u65f6\uff1a " + (System.currentTimeMillis() - start));
            chapter.pages = pageList;
            // The current page is chosen before refreshAdapter, which jumps to it after the pages
            // are rebuilt.
            setCurrentPage(chapter);
            pageCache.put(chapter.id, chapter);

            rebuildPageList();
            refreshAdapter();
        } catch (Exception e) {
        }
    }

    private void setCurrentPage(BookChapter chapter) {
        List<Page> pages = chapter.pages;
        // A null position starts at page 0; a position in this chapter is kept so a new pagination
        // lands at the same offset.
        if (currentPage == null) {
            currentPage = pages.get(0);
        } else if (currentPage.cid != chapter.id) {
            // Coming from the next chapter means the reader moved backwards; with currentPage.cid
            // 7 and this chapter's NextID 7, the last page is chosen.
            if (currentPage.cid == chapter.NextID) {
                currentPage = pages.get(pages.size() - 1);
            } else {
                currentPage = pages.get(0);
            }
        }
    }

    public void loadChapter(long cid) {
        // An unknown id falls back to the current chapter.
        BookChapter chapter = chapterRepository.getChapter(cid);
        if (chapter == null) {
            getCurrentChapter();
            chapter = currentChapter;
        }
        openChapter(chapter);
    }


    public void openChapter(BookChapter chapter) {
        long cid = chapter.id;
        String content = contentCache.get(cid);
        // Text is looked up in the string cache, then in the chapter store; if both miss, the
        // pager moves to the placeholder and the content is requested.
        if (content == null) {
            content = decodeChapter(chapter);
            if (content == null) {
                jumpToChapter(cid);
                loadChapterContent(chapter);
            } else {
                paginateChapter(chapter);
                hideLoading();
            }
        } else {

            paginateChapter(chapter);
            hideLoading();
        }

    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        // The pending recommendation request is cancelled and the account receiver unregistered
        // before teardown.
        HttpUtils.cancel(booksCall);
        accountReceiver.unregister(context);
        // hideLoading skips a finishing activity, so a chapter still loading leaves it shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        chapterErrorCodes.clear();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        // The dialog is created on first use; nothing is shown once the activity is finishing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this.context);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_bookshelf) {
            openBookshelf();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Brightness is restored and the position saved whenever the reader leaves the foreground;
        // onResume applies the reader brightness again.
        settingDialog.restoreBrightness();
        saveBookmark();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        settingDialog.applyBrightness();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        chapterId = intent.getLongExtra("EXTRA_CHAPTER_ID", -1);
        Logger.i("Reader new intent cid=" + chapterId);
        // Only an intent that names a chapter does anything; clearing currentPage opens it at its
        // first page, and unknown ids are ignored.
        if (-1 != chapterId) {
            currentPage = null;
            BookChapter chapter = chapterRepository.getChapter(chapterId);
            if (chapter != null) {
                openChapter(chapter);
            }
        }
    }

    public void openBookshelf() {
        try {
            // Returns to MainActivity2 with CLEAR_TOP and item "2", then finishes; openHome does
            // the same with item "1".
            Intent intent = new Intent(ReaderActivity.this, com.bravedor.reader.app.ui.newui.MainActivity2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("item", "2");
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }

    public void openHome() {
        Intent intent = new Intent(ReaderActivity.this, com.bravedor.reader.app.ui.newui.MainActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("item", "1");
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void openMenu() {
        // The menu key shows or hides both bars instead of opening a menu.
        toggleChrome();

    }

    @Override
    public void goBack() {
        try {
            // The prompt is offered only while the shelf choice is unknown and the book is
            // held in the memory BookCache. Showing it returns without leaving.
            if (bookCase == null || bookCase.getIsBookShelf() == null) {
                SBook book = com.bravedor.reader.cache.memory.BookCache.getBook(bookId);
                if (book != null) {
                    MaterialDialog dialog = new MaterialDialog.Builder(context)
                            .title("\u8ffd\u4e66").content("\u559c\u6b22\u8fd9\u672c\u4e66\u5c31\u8ffd\u5b83\u5427")
                            .positiveText("\u8ffd").negativeText("\u4e0d\u8ffd")
                            .positiveColorRes(R.color.text_color_pink).callback(new ShelfDialogCallback(this, book))
                            .build();
                    // The prompt is placed at the bottom of the screen with a slide-up animation;
                    // an exception falls through to the normal back action.
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.windowAnimations = R.style.DialogAnimation_SlideUp;
                    dialog.show();
                    return;
                }
            }
        } catch (Exception e) {
        }

        super.goBack();
    }

}
