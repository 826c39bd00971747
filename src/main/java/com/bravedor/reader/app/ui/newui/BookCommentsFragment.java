/*
 * Shows a paged list of discussion topics for one book, and optionally one chapter, in a
 * pull-to-refresh list. initData reads the book id, chapter id and title from the fragment
 * arguments, builds the adapter and loads page 1. loadPage sends the request and passes the page
 * it asked for to TopicsResponseHandler. The helper listeners and spans receive this fragment, so
 * they can reach its list, adapter, page and style fields. A comment broadcast receiver is created
 * in initData; onDestroy unregisters it and cancels any pending request.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.other.CommentReceiver;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.download.BookDownloadManager;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.response.TopicsResonse;
import com.bravedor.reader.util.EmotionManager;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;

import java.util.List;

public class BookCommentsFragment extends BaseFragment {
    Context context;
    public RefreshListView listView;
    public CommentAdapter adapter;
    private BookApi commentClient;
    private FloatingActionButton refreshButton;
    List<Topic> topics;
    EmotionManager emotionManager;
    ForegroundColorSpan grayColorSpan;
    ForegroundColorSpan lightGrayColorSpan;
    ForegroundColorSpan blueColorSpan;
    AbsoluteSizeSpan smallSizeSpan;

    BaseActivity parent;
    BookDownloadManager downloadManager;
    Bundle arguments;

    /**
     * The context, parent and downloadManager are kept only to be handed to CommentAdapter in
     * initData.
     */
    public BookCommentsFragment(Context context, BaseActivity parent, Bundle arguments, BookDownloadManager downloadManager) {
        this.context = context;
        this.parent = parent;
        this.arguments = arguments;
        this.downloadManager = downloadManager;
    }

    /**
     * For the system to restore the screen: BookDetailActivity1 replaces this copy with a new one
     * at once, so it skips initData.
     */
    public BookCommentsFragment() {
        dataLoaded = true;
    }

    /**
     * Builds the shared color and size spans from resources. getResources() needs the fragment to
     * be attached, which is why this runs from initData and not from a field initializer.
     */
    private void initSpans() {
        int grayColor = getResources().getColor(R.color.text_color_gray_2);
        int lightGrayColor = getResources().getColor(R.color.text_color_light_gray);
        int blueColor = getResources().getColor(R.color.text_color_blue);
        grayColorSpan = new ForegroundColorSpan(grayColor);
        lightGrayColorSpan = new ForegroundColorSpan(lightGrayColor);
        blueColorSpan = new ForegroundColorSpan(blueColor);
        smallSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_small));
    }

    /**
     * page is what LoadMoreListener loads when the last row shows. chapterId stays 0 unless the
     * arguments carry EXTRA_CHAPTER_ID.
     */
    int page = 1;
    long bookId;
    long chapterId = 0;
    String bookTitle;

    private CommentReceiver commentReceiver;
    com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new LoadMoreListener(this);
    private com.loopj.android.http.RequestHandle commentRequest;
    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted at either of its
     * edges.
     */
    int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    View.OnClickListener onClickListener = new ReplyTopicClickListener(this);
    private ClickableSpan titleClickSpan = new ReplyClickSpan(this);
    ClickableSpan authorClickSpan = new ReplyToUserSpan(this);

    /**
     * With no network, no request is made and refreshWithDelay is called on the list instead.
     * Otherwise the earlier topic request is cancelled and its handle replaced, so onDestroy and
     * the next call only ever cancel the latest request.
     */
    void loadPage(int page) {
        if (!checkNetwork()) {
            listView.refreshWithDelay();
        } else {
            // 取消之前的访问
            HttpUtils.cancel(commentRequest);
            // The handler is given the requested page, so the response can be tied to that page.
            commentRequest = commentClient.getTopicList(page, bookId, chapterId, new TopicsResponseHandler(this, activity, TopicsResonse.class, page));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bookcomments;
    }

    @Override
    protected boolean isNetworkErrorRetryable() {
        // True only while no topic is shown, so a network error is retryable only for an empty
        // list.
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected void onNetworkUnavailable() {
        stateView.showNetworkUnavailable();
        stateView.setRetryText("刷新");
        stateView.setRetryListener(new RefreshClickListener(this));
    }

    public void refresh() {
        loadPage(1);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // super.onRetry() runs before the reload, and every retry starts again from page 1.
        refresh();
    }

    @Override
    protected void initView(View root) {
        listView = findView(R.id.listview);
        refreshButton = findView(R.id.btn_refresh);
        refreshButton.attachToListView(listView.getRefreshableView(), listView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // 初始化参数
        commentClient = BookApi.getInstance(activity);
        emotionManager = EmotionManager.getInstance(activity);

        // 话题条件
        Bundle args = getArguments();
        bookId = args.getLong("EXTRA_BOOK_ID");
        // Bundle.getLong returns 0 for a missing key, so a missing book id becomes 0. The chapter
        // id falls back to its field value of 0.
        chapterId = args.getLong("EXTRA_CHAPTER_ID", chapterId);
        bookTitle = args.getString("EXTRA_TITLE");

        // 文字样式
        initSpans();

        // The adapter receives the same arguments bundle, so it gets the book id and title too.
        adapter = new CommentAdapter(this, context, parent, args, downloadManager);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullRefreshListener2(this));

        // The first load starts only after the adapter is attached to the list.
        refresh();

        commentReceiver = new CommentBroadcastReceiver(this, activity);

        refreshButton.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onDestroy() {
        HttpUtils.cancel(commentRequest);
        // commentReceiver is set only in initData, which the restore constructor skips, hence the
        // null check.
        if(commentReceiver != null) {
            commentReceiver.unregister(activity);
        }
        super.onDestroy();
    }


}
