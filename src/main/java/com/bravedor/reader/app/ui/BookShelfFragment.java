/*
 * Shows the user's book shelf and keeps it in step with the local store and the server. initData
 * builds the adapter, DAO, receiver and download manager. While the LOAD_RECOMMEND preference is
 * true it then fetches the recommended book case; otherwise it loads local books, and that load is
 * followed by a server sync. Server replies reach handleBooks, which saves new or changed books
 * and flags those with a new chapter. Row clicks, pull to refresh and download events all act on
 * the shared books list and adapter.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.BookShelfReceiver;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.app.ui.newui.MainActivity2;
import com.bravedor.reader.app.ui.newui.SearchActivity3;
import com.bravedor.reader.chapter.ChapterManager;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.BookDownloadManager;
import com.bravedor.reader.download.DownloadObject;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.widget.RefreshSlideListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BookShelfFragment extends BaseFragment {

  public static BookShelfFragment newInstance() {
    BookShelfFragment fragment = new BookShelfFragment();
    fragment.tag = "藏书架";
    return fragment;
  }

  /**
   * 更新列表
   */
  RefreshSlideListView refreshListView;
  /**
   * BookShelfAdapter
   */
  BookShelfAdapter adapter;
  /**
   * 书本列表
   */
  List<SBook> books;

  BookShelf bookDao;
  /**
   * 下载
   */
  BookDownloadManager downloadManager;

  /**
   * Puts the most recently updated books first. LoadBooksTask sorts with it before handing the
   * list to the adapter.
   */
  Comparator<SBook> comparator = new BookComparator(this);

  /**
   * These listeners are shared by every row; BookViewHolder sets them, and each one reads the
   * SBook from the clicked view's tag.
   */
  View.OnClickListener itemClickListener = new BookItemClickListener(this);

  View.OnClickListener detailClickListener = new BookDetailClickListener(this);

  View.OnClickListener downloadClickListener = new BookDownloadClickListener(this);

  View.OnClickListener deleteClickListener = new BookDeleteClickListener(this);


  /**
   * 收藏书
   */
  private MemberApi memberApi;

  private BookShelfReceiver updateReceiver;

  /**
   * The update badge that BookViewHolder draws after a flagged title; it is built in initData.
   */
  ImageSpan updateSpan;

  /**
   * Holds the current book-case request. loadRecommend and loadBookShelf both store into it, and
   * onDestroy cancels it.
   */
  private com.loopj.android.http.RequestHandle recommendTask;

  /**
   * Holds the book-case delete request sent by removeBook.
   */
  private com.loopj.android.http.RequestHandle syncTask;


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_bookshelf;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.fragment_bookshelf, menu);
  }

  @Override
  protected void bindContentView(View view) {
    refreshListView = (RefreshSlideListView) findView(R.id.listview);
  }



  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if(item.getItemId() == R.id.action_search) {
      Intent intent = new Intent(MainActivity2.activityContext, SearchActivity3.class);
      MainActivity2.activityContext.startActivity(intent);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onStart() {
    super.onStart();
    // While the fragment is started, this registration lets onEventMainThread receive
    // DownloadObject events; onStop undoes it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Redraws rows on return, so read times and update badges reflect store changes made while
    // away.
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  @Override
  protected void initData(Bundle state) {
    bookDao = BookShelf.getInstance(activity);
    adapter = new BookShelfAdapter(this, activity);
    refreshListView.setAdapter(adapter);
    memberApi = MemberApi.getInstance(activity);
    updateReceiver = new BookShelfUpdateReceiver(this, activity);
    updateSpan = new ImageSpan(activity, R.drawable.tag_update, ImageSpan.ALIGN_BASELINE);
    downloadManager = new BookDownloadManager(activity);
    refreshListView.setOnRefreshListener(new BookShelfRefreshListener(this));
    // LOAD_RECOMMEND defaults to true, so the first run fetches the recommended book case.
    // RecommendSyncCallback sets it to false on success, and local books load from then on.
    if (isLoadRecommend()) {
      loadRecommend();
    } else {
      retryLoad();
    }
  }

  final boolean isLoadRecommend() {
    return AppUtils.getBoolean(activity, "LOAD_RECOMMEND", true);
  }

  final void loadRecommend() {
    // Offline, this path calls refreshWithDelay just as the request callbacks do in onFinish, so
    // both paths end the refresh the same way.
    if (!checkNetwork()) {
      stateView.showNetworkUnavailable();
      refreshListView.refreshWithDelay();
    } else {
      recommendTask = BookApi.getInstance(activity).getBookcase(
          new RecommendSyncCallback(this, activity, BooksResponse.class));
    }
  }

  final void loadBookShelf() {
    if (!checkNetwork()) {
      refreshListView.refreshWithDelay();
    } else {
      // Sends the ids of the locally stored books. The reply goes to RecommendLoadCallback, which
      // passes a non-empty list to handleBooks.
      String ids = bookDao.joinBookIds();
      recommendTask = memberApi.getBookCase(ids, new
          RecommendLoadCallback(this, activity, BooksResponse.class));
    }
  }

  /**
   * When books are already shown, each server book's lastUpdateId is compared with its stored
   * copy. Unknown or changed books are saved; a book whose stored id exists but differs is also
   * flagged as updated and marked loading. Example: stored 10 and server 12 gives both save and
   * flag, while no stored copy gives save only. When no books are shown, the server list becomes
   * the list and is all saved.
   */
  void handleBooks(List<SBook> sBooks) {
    if (!AppUtils.isEmpty(books)) {
      List<SBook> changedBooks = new ArrayList<SBook>();
      List<SBook> updateBooks = new ArrayList<SBook>();
      for (SBook book : sBooks) {
        SBook storedBook = this.bookDao.getBook(book.getId());
        if (storedBook == null || storedBook.lastUpdateId == null
            || !book.lastUpdateId.equals(storedBook.lastUpdateId)) {
          changedBooks.add(book);
        }
        if (storedBook != null && storedBook.lastUpdateId != null
            && !book.lastUpdateId.equals(storedBook.lastUpdateId)) {
          updateBooks.add(book);
        }
      }
      if (!AppUtils.isEmpty(changedBooks)) {
        saveBooks(changedBooks);
      }
      if (!AppUtils.isEmpty(updateBooks)) {
        BookShelf shelf = BookShelf.getInstance(activity);
        for(SBook book : updateBooks) {
          shelf.setHasUpdate(book.getId(), true);
          ChapterManager.markLoading(book.id);
        }
        adapter.notifyDataSetChanged();
      }
    } else {
      books = sBooks;
      saveBooks(sBooks);
    }
  }

  /**
   * 打开阅读器
   * @param context
   * @param book
   */
  static void openReader(Context context, SBook book) {
    Intent intent = new Intent(context, ReaderActivity.class);
    intent.putExtra("EXTRA_BOOK_ID", book.getId());
    intent.putExtra("EXTRA_TITLE", book.getBooktitle());
    context.startActivity(intent);
  }

  /**
   * The book is removed from the local store first. The server delete is sent only when online and
   * Navigator.hasBalance() holds; otherwise only the local copy goes.
   */
  void removeBook(long id) {
    BookShelf.getInstance(activity).removeBook(id);
    if (checkNetwork() && Navigator.hasBalance()) {
      syncTask = MemberApi.getInstance(activity).delBookCase(id,
          new ReadStateCallback(this, activity, StringResponse.class));
    }
  }

  private void saveBooks(List<SBook> books) {
    // 批量添加书籍
    bookDao.addBooks(books);
  }

  @Override
  protected void retryLoad() {
    super.retryLoad();
    // The first load and every retry use the same preference to choose between the recommendation
    // fetch and local books.
    if (isLoadRecommend()) {
      // 加载推荐书籍
      loadRecommend();
    } else {
      // 加载藏书
      loadLocalBooks(true);
    }
  }

  /**
   * 加载缓存的书籍
   */
  void loadLocalBooks(boolean hasShelves) {
    // With true, LoadBooksTask follows the local load with loadBookShelf. The update receiver
    // passes false, so it reloads only from the store.
    new LoadBooksTask(this, hasShelves).execute();
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroy() {
    // Cancels the pending book-case request before teardown. The null checks cover a fragment
    // destroyed before initData ran.
    HttpUtils.cancel(recommendTask);
    if (updateReceiver != null) updateReceiver.unregister(activity);
    if (downloadManager != null) downloadManager.release();
    super.onDestroy();
  }

  /**
   * Runs on the main thread for each download event and redraws rows so their progress wheels
   * move.
   */
  public void onEventMainThread(DownloadObject event) {
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  @Override
  protected boolean shouldShowNetworkToast() {
    // Callbacks show the loading state only when this holds, that is when no rows are on screen,
    // so a refresh over a filled shelf does not cover it.
    return adapter == null || adapter.isEmpty();
  }

  @Override
  protected void showNetworkError() {
    stateView.showNetworkUnavailable();
  }

}
