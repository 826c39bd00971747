/*
 * Shows the user's book shelf and keeps it in step with local storage and the server. On first
 * load or retry, a stored flag decides between two paths. One fetches a recommended book set,
 * which RecommendSaveCallback saves before clearing the flag. The other reloads the shelf:
 * LoadBooksTask reads the stored books off the main thread, sorts them and calls loadCloudBooks,
 * whose BooksRefreshCallback passes the server list to mergeBooks. books, bookDao, adapter and
 * downloadManager are shared with the row holder, click listeners and callbacks, which all receive
 * this fragment. EventBus delivers DownloadObject events between onStart and onStop so download
 * progress redraws.
 */
package com.bravedor.reader.app.ui.newui;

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
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.chapter.ChapterManager;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.ActivityDownloadManager;
import com.bravedor.reader.download.DownloadObject;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.widget.RefreshSlideListView;
import com.loopj.android.http.RequestHandle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 书架碎片
 */
public class BookShelfFragment extends BaseFragment {
	/**
	 * Each row listener is created once per fragment and shared by every row; each reads its book
	 * from the clicked view's tag.
	 */
	private Comparator<SBook> sortComparator = new BookSortComparator(this);
	View.OnClickListener itemClickListener = new BookItemClickListener(this);
	View.OnClickListener cacheClickListener = new CacheBookClickListener(this);
	View.OnClickListener downloadClickListener = new DownloadBookClickListener(this);
	View.OnClickListener deleteClickListener = new DeleteBookClickListener(this);

	public static BookShelfFragment newInstance() {
		final BookShelfFragment fragment = new BookShelfFragment();
		fragment.tag = "藏书架";
		return fragment;
	}

	@Override protected int getLayoutRes() {
		return R.layout.fragment_bookshelf;
	}

	/**
	 * True only while the shelf list is empty; the refresh callbacks also use it to decide whether
	 * to show the loading state.
	 */
	@Override protected boolean isNetworkErrorRetryable() {
		return adapter == null || adapter.isEmpty();
	}

	@Override protected void onNetworkUnavailable() {
		stateView.showNetworkUnavailable();
	}

	public void reload() {
		onRetry();
	}

	/**
	 * Makes the same choice as initData: fetch recommendations while the flag is set, otherwise
	 * reload local books and then cloud books.
	 */
	@Override protected void onRetry() {
		super.onRetry();
		if (shouldLoadRecommend()) {
			/*
			 * 满足推荐书籍加载条件
			 */
			loadRecommend();
		} else {
			/*
			 * 未满足推荐书籍加载条件, 刷新书架
			 */
			loadLocalBooks(true);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_bookshelf, menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_search) {
			// Search is started from the static MainActivity2.activityContext, not from this
			// fragment's activity.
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


	@Override public void onStart() {
		super.onStart();
		// Registered in onStart and unregistered in onStop, so download events redraw the shelf
		// only while the fragment is started.
		EventBus.getDefault().register(this);
	}

	@Override public void onResume() {
		super.onResume();
		// adapter is null until initData has run. On each resume the order is rebuilt from the
		// current stored mark times.
		if (adapter != null) {
			sortBooksByMarkTime();
			adapter.notifyDataSetChanged();
		}
	}

	@Override public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

    RefreshSlideListView listView;
    BookShelfAdapter adapter;
    BookShelf bookDao;
    List<SBook> books;
	ActivityDownloadManager downloadManager;
	ImageSpan updateTagSpan;
	private BookShelfReceiver updateReceiver;
	private MemberApi cloudClient;
	private RequestHandle recommendRequest;
    private RequestHandle deleteRequest;

    @Override
    protected void initView(View root) {
        listView = findView(R.id.listview);
    }

    /**
     * Copies each book's stored mark time into sort1, then sorts by sort1 with the newest first. A
     * time is copied only when the record has a positive cid and a mark time; other books keep
     * their previous sort1, and a null sort1 sorts as 0. Example: A marked at 200, B at 100, C
     * with cid 0 and null sort1 gives A, B, C. One store lookup is made per book on the calling
     * thread.
     */
    void sortBooksByMarkTime() {
        if (books == null || books.size() <= 0) {
            return;
        }

        for (int i = 0; i < books.size(); i++) {
            BookCase bc = bookDao.getBookCase(books.get(i).getId());
            if (bc != null && bc.getCid() != null && bc.getCid() > 0 && bc.getMarktime() != null) {
                books.get(i).setSort1(bc.getMarktime());
            }
        }
        Collections.sort(books, sortComparator);
    }

	@Override
	protected void initData(Bundle savedInstanceState) {
		/*
		 * 书籍本地存储
		 */
		bookDao = BookShelf.getInstance(activity);
		adapter = new BookShelfAdapter(this, activity);
		listView.setAdapter(adapter);

		cloudClient = MemberApi.getInstance(activity);
		updateReceiver = new BookShelfUpdateReceiver(this, activity);
		updateTagSpan = new ImageSpan(activity, R.drawable.tag_update, ImageSpan.ALIGN_BASELINE);
		downloadManager = new ActivityDownloadManager(activity);

		listView.setOnRefreshListener(new PullRefreshListener(this));

		// Both branches end in a load. One fetches recommendations; the other calls onRetry, which
		// checks the flag again and then loads local books followed by cloud books.
		if (shouldLoadRecommend()) {
			/*
			 * 满足推荐书籍加载条件
			 */
			loadRecommend();
		} else {
			/*
			 * 未满足推荐书籍加载条件, 刷新书架
			 */
			onRetry();
		}
	}

	final boolean shouldLoadRecommend() {
		// Defaults to true, so a fresh install fetches recommendations first;
		// RecommendSaveCallback sets it to false after a successful save.
		return AppUtils.getBoolean(activity, "LOAD_RECOMMEND", true);
	}

	/**
	 * Without network it shows the unavailable state, calls refreshWithDelay on the list and sends
	 * no request.
	 */
	final void loadRecommend() {
		if (!checkNetwork()) {
			stateView.showNetworkUnavailable();
			listView.refreshWithDelay();
			return;
		}
		recommendRequest = BookApi.getInstance(activity).getBookcase(new RecommendSaveCallback(this, activity, BooksResponse.class));
	}

	@Override public void onDestroy() {
		HttpUtils.cancel(recommendRequest);
		if (updateReceiver != null) updateReceiver.unregister(activity);
		if (downloadManager != null) downloadManager.release();
		super.onDestroy();
	}

	final void loadCloudBooks() {
		if (!checkNetwork()) {
			listView.refreshWithDelay();
			return;
		}
		String ids = bookDao.joinBookIds();
		// Reuses the recommendRequest field, so onDestroy() can cancel whichever shelf request is
		// the latest. The request carries the ids of all local books.
		recommendRequest = cloudClient.getBookCase(ids, new BooksRefreshCallback(this, activity, BooksResponse.class));
	}

	/**
	 * 合并远程和本地书籍状态
	 *
	 * @param remoteBooks 服务器端书籍
	 */
	void mergeBooks(List<SBook> remoteBooks) {
		// With no books in memory, the server list is taken as it is and stored. The version
		// comparison below is skipped, so these books get no update mark.
		if (AppUtils.isEmpty(books)) {
			//暂无数据, 显示服务器端数据
			books = remoteBooks;
			/*
			 * 保存服务器端数据
			 */
			saveBooks(remoteBooks);
			return;
		}

		/*
		 * 远程新增的书籍或者服务器端版本更新
		 */
		final List<SBook> newBooks = new ArrayList<>();
		/*
		 * 服务器端有更新的书籍
		 */
		final List<SBook> updatedBooks = new ArrayList<>();
		for (SBook remoteBook : remoteBooks) {

			SBook localBook = bookDao.getBook(remoteBook.getId());
			// newBooks holds books that are missing locally, stored without a lastUpdateId, or
			// stored with a different lastUpdateId; all of them are saved.
			if (localBook == null || localBook.lastUpdateId == null || !remoteBook.lastUpdateId.equals(localBook.lastUpdateId)) {
				newBooks.add(remoteBook);
			}
			// updatedBooks is the subset that was stored with a lastUpdateId that has changed.
			// Example: stored 5 and remote 7 puts the book in both lists; a book not stored goes
			// only into newBooks; equal ids put it in neither.
			if (localBook != null && localBook.lastUpdateId != null && !remoteBook.lastUpdateId.equals(localBook.lastUpdateId)) {
				updatedBooks.add(remoteBook);
			}
		}

		/*
		 * 保存远程的新版本
		 */
		if (!AppUtils.isEmpty(newBooks)) {
			saveBooks(newBooks);
		}

		if (!AppUtils.isEmpty(updatedBooks)) {
			/*
			 * 更新了带版本新的书籍
			 */
			final BookShelf bookDao = BookShelf.getInstance(activity);
			// Each updated book gets the update mark, which BookViewHolder draws as an image in
			// the title and BookItemClickListener clears when the book is opened.
			// ChapterManager.markLoading is also called with the book's id.
			for (SBook update : updatedBooks) {
				/*
				 * 新增带版本新的标签
				 */
				bookDao.setHasUpdate(update.getId(), true);
				/*
				 * 有版本更新的书籍
				 */
				ChapterManager.markLoading(update.id);
			}
			/*
			 * 重新排序, 更新有更新的书籍
			 */
			sortBooksByMarkTime();
			// The list is redrawn only when some book changed version; newly saved books alone
			// don't trigger a redraw here.
			adapter.notifyDataSetChanged();
		}
	}

    /**
     * The book is removed from local storage at once. The server delete is sent only when the
     * network is up and Navigator.hasBalance() holds; otherwise the removal stays local.
     */
    void deleteBook(long bookId) {
        BookShelf.getInstance(activity).removeBook(bookId);

        if (!checkNetwork() || !Navigator.hasBalance()) {
            return;
        }

        /*
         * 网络访问删除
         */
        DeleteBookCallback callback = new DeleteBookCallback(this, activity, StringResponse.class);
        deleteRequest = MemberApi.getInstance(activity).delBookCase(bookId, callback);
    }

	/**
	 * 跳转阅读界面
	 * @param book 书籍
	 */
	static void openReader(Context context, SBook book) {
		final Intent intent = new Intent(context, ReaderActivity.class);
		intent.putExtra("EXTRA_BOOK_ID", book.getId());
		intent.putExtra("EXTRA_TITLE", book.getBooktitle());
		context.startActivity(intent);
	}


	/**
	 * 本地保存
	 *
	 */
	private void saveBooks(final List<SBook> books) {
		bookDao.addBooks(books);
	}

	/**
	 * 加载本地的书籍
	 *
	 * @param keepLoading 加载完是否继续刷新云端书籍.
	 */
	void loadLocalBooks(final boolean keepLoading) {
		// Each call starts a new AsyncTask. keepLoading true chains a cloud refresh after the
		// local list is shown; false, as the update receiver passes, stops after the local reload.
		new LoadBooksTask(this, keepLoading).execute();
	}


	/**
	 * Called on the main thread for each DownloadObject posted to the default EventBus. It redraws
	 * all rows, so BookViewHolder re-reads each book's download progress.
	 */
	public void onEventMainThread(DownloadObject task) {
		//全部更新
		if (adapter != null) adapter.notifyDataSetChanged();
	}
}
