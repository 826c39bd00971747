/*
 * Shows the paged topic list for one book, and optionally one chapter, in a pull-to-refresh list
 * with a floating refresh button and an add-comment menu action. initData reads the book id,
 * chapter id and title from the arguments, prepares text spans, builds TopicAdapter and loads page
 * 1. Each page is requested through BookApi.getTopicList with a TopicListCallback. Pulling down
 * reloads page 1, and reaching the last row loads the stored page. onDestroy cancels the pending
 * request and unregisters the reply receiver.
 */
package com.bravedor.reader.app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.other.CommentReceiver;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.response.TopicsResonse;
import com.bravedor.reader.util.EmotionManager;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestHandle;

import java.util.List;

public class CommentsFragment extends BaseFragment {

    RefreshListView listView;
    TopicAdapter adapter;
    private FloatingActionButton refreshButton;

    List<Topic> topics;
    private BookApi commentService;
    EmotionManager emotionManager;
    private CommentReceiver commentReceiver;

    long bookId;
    String bookTitle;
    private RequestHandle request;

    ForegroundColorSpan grayColorSpan;
    ForegroundColorSpan lightGrayColorSpan;
    ForegroundColorSpan blueColorSpan;
    AbsoluteSizeSpan smallSizeSpan;

    /**
     * Page that CommentsLoadMoreListener requests when the end of the list is reached; it starts
     * at 1.
     */
    int page = 1;

    /**
     * Zero unless EXTRA_CHAPTER_ID is in the arguments. It is sent with every topic request and
     * passed to the add-comment screen.
     */
    long chapterId = 0;

    PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new CommentsLoadMoreListener(this);

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps spans from growing over text inserted at their start or end.
     */
    int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    View.OnClickListener replyClickListener = new ReplyClickListener(this);

    private ClickableSpan replyTextSpan = new ReplySpan(this);

    ClickableSpan quoteSpan = new ReplyQuoteSpan(this);

    public static CommentsFragment newInstance() {
        return new CommentsFragment();
    }

    private void openAddComment() {
        // When Navigator.hasBalance() is false, the login screen opens instead of the comment
        // editor.
        if (!Navigator.hasBalance()) {
            Navigator.openLogin(activity);
        } else {
            Bundle extras = new Bundle();
            // Uses the same extra keys that initData reads, so the editor gets this fragment's
            // book, chapter and title.
            extras.putLong("EXTRA_BOOK_ID", bookId);
            extras.putLong("EXTRA_CHAPTER_ID", chapterId);
            extras.putString("EXTRA_TITLE", bookTitle);
            openActivityWithExtras(AddCommentActivity.class, extras);
        }
    }

    private void initColorSpans() {
        // Colors and the small text size are resolved from resources once. getResources needs the
        // fragment to be attached.
        Resources resources = getResources();
        int colorGray = resources.getColor(R.color.text_color_gray_2);
        int colorLightGray = resources.getColor(R.color.text_color_light_gray);
        int colorBlue = resources.getColor(R.color.text_color_blue);
        grayColorSpan = new ForegroundColorSpan(colorGray);
        lightGrayColorSpan = new ForegroundColorSpan(colorLightGray);
        blueColorSpan = new ForegroundColorSpan(colorBlue);
        int smallSize = resources.getDimensionPixelSize(R.dimen.text_size_small);
        smallSizeSpan = new AbsoluteSizeSpan(smallSize);
    }

    final void reload() {
        loadPage(1);
    }

    void loadPage(int page) {
        if (!checkNetwork()) {
            listView.refreshWithDelay();
        } else {
            // Cancelling the previous handle keeps one topic request in flight; for example, a
            // pull-down during a load-more drops the load-more reply.
            HttpUtils.cancel(request);
            request = commentService.getTopicList(page, bookId,
                    chapterId, new TopicListCallback(this, activity,
                            TopicsResonse.class, page));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookcomments;
    }

    @Override
    protected void retryLoad() {
        super.retryLoad();
        reload();
    }

    @Override
    protected void showNetworkError() {
        stateView.showNetworkUnavailable();
        stateView.setRetryText("刷新");
        stateView.setRetryListener(new RetryClickListener(this));
    }

    @Override
    protected boolean shouldShowNetworkToast() {
        return adapter == null || adapter.isEmpty();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_comment, menu);
    }

    @Override
    protected void bindContentView(View view) {
        listView = (RefreshListView) findView(R.id.listview);
        refreshButton = (FloatingActionButton) findView(R.id.btn_refresh);
        // The button tracks the scrolling of the inner list view and is given both that view and
        // the pull-to-refresh wrapper.
        refreshButton.attachToListView(listView.getRefreshableView(), listView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_comment) {
            openAddComment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData(Bundle bundle) {
        setHasOptionsMenu(true);
        commentService = BookApi.getInstance(activity);
        emotionManager = EmotionManager.getInstance(activity);
        // Arguments must be set before initData runs. A missing book id reads as 0 and a missing
        // title as null.
        Bundle extras = getArguments();
        bookId = extras.getLong("EXTRA_BOOK_ID");
        chapterId = extras.getLong("EXTRA_CHAPTER_ID", chapterId);
        bookTitle = extras.getString("EXTRA_TITLE");
        // Spans are created before the adapter, which receives this fragment, and before the first
        // load.
        initColorSpans();
        adapter = new TopicAdapter(this, activity);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new CommentsRefreshListener(this));
        reload();

        commentReceiver = new ReplyBroadcastReceiver(this, activity);
        refreshButton.setOnClickListener(new LoadMoreClickListener(this));
    }

    @Override
    public void onDestroy() {
        HttpUtils.cancel(request);
        if (commentReceiver != null) {
            commentReceiver.unregister(activity);
        }
        super.onDestroy();
    }

}
