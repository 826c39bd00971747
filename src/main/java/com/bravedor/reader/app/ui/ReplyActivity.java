/*
 * Screen that shows a topic with its paged replies and an input bar for posting a reply. initData
 * reads the Topic from the intent, builds the list header from it, attaches the adapter and
 * listeners, and then loads page 1. Later pages load through loadMoreListener, using the page
 * field. The emotion panel and the soft keyboard take turns below the input, with toggleFacePanel
 * showing one and hiding the other. Load and post requests are kept as handles, so a new load can
 * cancel the one before it and onDestroy can cancel both.
 */
package com.bravedor.reader.app.ui;

import android.content.res.Resources;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.response.ReplysResonse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.EmotionManager;
import com.bravedor.reader.widget.FaceWidget;
import com.bravedor.reader.widget.OnFaceClickListener;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestHandle;

import java.util.List;

public class ReplyActivity extends BaseActivity {
    /**
     * Topic passed in the intent under EXTRA_DATA; it supplies the book and topic ids and the
     * header content.
     */
    Topic topic;
    /**
     * Color and size spans created in initColorSpans; they stay null until initData has run it.
     */
    ForegroundColorSpan grayColorSpan;
    ForegroundColorSpan lightGrayColorSpan;
    ForegroundColorSpan blueColorSpan;
    AbsoluteSizeSpan smallTextSpan;
    RefreshListView listView;
    TextView replyCountView;
    private ImageView faceToggle;
    private View sendButton;
    private FaceWidget faceWidget;
    EditText replyInput;
    private long bookId;
    private long topicId;
    private String content;
    /**
     * Next reply page to request; it starts at 1 and is the value loadMoreListener passes to
     * loadReplies.
     */
    int page = 1;
    ReplyAdapter adapter;
    List<Reply> replies;
    /**
     * Handle of the reply-list request in flight, cancelled before each new load and in onDestroy.
     */
    private RequestHandle loadRequest;
    private RequestHandle postRequest;
    EmotionManager emotionManager;
    /**
     * Replaced by a new ReplySendCallback on each submit.
     */
    private JsonHandler<StringResponse> sendCallback;
    private BookApi replyApi;

    /**
     * Puts [value] at the cursor and moves the cursor after it; with the cursor at 3, the
     * 4-character tag [ok] leaves the selection at 7.
     */
    private OnFaceClickListener faceClickListener = new OnFaceClickListener() {
        @Override
        public void onEmotionClick(Emotion emotion) {
            String emotionTag = "[" + emotion.value + "]";
            int start = replyInput.getSelectionStart();
            Editable editable = replyInput.getText();
            editable.insert(start, emotionTag);
            replyInput.setText(editable);
            replyInput.setSelection(start + emotionTag.length());
        }
    };

    /**
     * Installed in initData on both the emotion toggle and the send button.
     */
    private View.OnClickListener replyClickListener = new ReplyClickListener2(this);

    /**
     * Routes clicks by view id: the emotion toggle flips the panel, the send view submits, and any
     * other id does nothing.
     */
    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.vface:
                    toggleFacePanel();
                    break;
                case R.id.vsend:
                    submitReply();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests the page held in page when the last row shows, unless a pull refresh is running.
     */
    PullToRefreshBase.OnLastItemVisibleListener loadMoreListener =
            new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            if (!listView.isRefreshing()) {
                loadReplies(page);
            }
        }
    };

    /**
     * Inflates the topic header and adds it to the inner ListView. initData calls this before
     * setting the adapter, because before Android 4.4 a ListView accepts header views only before
     * an adapter is set.
     */
    private void fillHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.header_reply, null);
        ImageView avatarView = (ImageView) headerView.findViewById(R.id.ivavatar);
        ImageView vipView = (ImageView) headerView.findViewById(R.id.ivvip);
        ImageView topView = (ImageView) headerView.findViewById(R.id.ivistop);
        ImageView digestView = (ImageView) headerView.findViewById(R.id.ivisdigset);
        ImageView authorView = (ImageView) headerView.findViewById(R.id.ivisuser);

        TextView nameView = (TextView) headerView.findViewById(R.id.tvname);
        TextView timeView = (TextView) headerView.findViewById(R.id.tvtime);
        // Stored in a field, unlike the other header views, so it can still be reached after this
        // method returns.
        replyCountView = (TextView) headerView.findViewById(R.id.tvreplycount);
        TextView titleView = (TextView) headerView.findViewById(R.id.tvtitle);
        TextView contentView = (TextView) headerView.findViewById(R.id.tvcontent);

        loadImageOrEmpty(topic.Avatar, avatarView);

        nameView.setText(topic.username);
        String vip = topic.Vip;
        // Vip "1" and "2" each get their own badge; any other value gets the level-0 badge.
        if (vip.equals("1")) {
            vipView.setImageResource(R.drawable.vip_1);
        } else if (vip.equals("2")) {
            vipView.setImageResource(R.drawable.vip_2);
        } else {
            vipView.setImageResource(R.drawable.vip_0);
        }

        topView.setVisibility(topic.isTop ? View.VISIBLE : View.GONE);
        digestView.setVisibility(topic.isDigset ? View.VISIBLE : View.GONE);
        authorView.setVisibility(topic.IsAuthor ? View.VISIBLE : View.GONE);

        timeView.setText(topic.postTime);

        replyCountView.setText("(" + topic.replyCount + ")");

        titleView.setText(topic.Title);

        // Converts emotion tags in the topic text into spannable content for display.
        contentView.setText(emotionManager.toSpannable(topic.contents));

        ListView actualListView = (ListView) listView.getRefreshableView();
        actualListView.addHeaderView(headerView);
    }

    /**
     * Returns false when the trimmed input is empty, after showing an error and raising the
     * keyboard. Otherwise it stores the text, with emotions turned into tags, in content, the
     * field that submitReply sends.
     */
    final boolean validateContent() {
        String reply = replyInput.getText().toString().trim();
        if (AppUtils.isEmpty(reply)) {
            replyInput.setError(getString(R.string.content_empty_msg));
            AppUtils.focusAndShowKeyboard(replyInput);
            replyInput.requestFocus();
            return false;
        }
        this.content = emotionManager.toEmotionTags(reply);
        return true;
    }

    /**
     * Hides the keyboard and, if the network check passes, posts content for this book and topic
     * through a new ReplySendCallback, keeping the handle for onDestroy.
     */
    final void submitReply() {
        AppUtils.hideKeyboard(replyInput);
        if (checkNetworkWithToast()) {
            sendCallback = new ReplySendCallback(this, activity, StringResponse.class);
            postRequest = replyApi.addReply(bookId, topicId, content, sendCallback);
        }
    }

    /**
     * Returns without a request when the network check fails; otherwise it cancels any earlier
     * list request first, so at most one reply-list request is in flight.
     */
    void loadReplies(final int loadPage) {
        if (!checkNetworkWithToast())
            return;
        HttpUtils.cancel(loadRequest);
        loadRequest = replyApi.getReplyList(loadPage, topicId, new ReplyListCallback(this, activity, ReplysResonse.class, loadPage));
    }

    /**
     * Replaces the input with the given text, focuses it with the keyboard shown, and puts the
     * cursor at the end.
     */
    void setReplyText(String reply) {
        replyInput.setText(reply);
        replyInput.requestFocus();
        AppUtils.focusAndShowKeyboard(replyInput);
        replyInput.setSelection(replyInput.length());
    }

    /**
     * Builds the spans once from resources: three text colors and the small text size in pixels.
     */
    private void initColorSpans() {
        Resources resources = getResources();
        int dimenSmall = resources.getDimensionPixelSize(R.dimen.text_size_small);
        int grayColor = resources.getColor(R.color.text_color_gray_2);
        int lightGrayColor = resources.getColor(R.color.text_color_light_gray);
        int blueColor = resources.getColor(R.color.text_color_blue);
        grayColorSpan = new ForegroundColorSpan(grayColor);
        lightGrayColorSpan = new ForegroundColorSpan(lightGrayColor);
        blueColorSpan = new ForegroundColorSpan(blueColor);
        smallTextSpan = new AbsoluteSizeSpan(dimenSmall);
    }

    private ClickableSpan linkSpan = new ReplyTagSpan(this);

    ClickableSpan userSpan = new ReplyToSpan(this);

    /**
     * When the panel is visible, it hides the panel and raises the keyboard; otherwise it hides
     * the keyboard, switches the toggle icon to a keyboard and shows the panel.
     */
    final void toggleFacePanel() {
        if (faceWidget.getVisibility() == View.VISIBLE) {
            hideFacePanel();
            AppUtils.showKeyboard(replyInput);
        } else {
            showKeyboardIcon();
            faceWidget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the toggle visible if it is not, then calls hideFacePanel, so the panel ends closed
     * with the face icon shown.
     */
    final void showFacePanel() {
        if (faceToggle.getVisibility() != View.VISIBLE) {
            faceToggle.setVisibility(View.VISIBLE);
        }
        hideFacePanel();
    }

    final void hideFacePanel() {
        faceWidget.setVisibility(View.GONE);
        faceToggle.setImageResource(R.drawable.ic_face);
    }

    private void showKeyboardIcon() {
        faceToggle.setImageResource(R.drawable.ic_keyboard);
        AppUtils.hideKeyboard(replyInput);
    }

    final void loadFirstPage() {
        loadReplies(1);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    protected void initViews() {
        listView = findView(R.id.listview);
        faceToggle = findView(R.id.vface);
        replyInput = findView(R.id.etreply);
        replyInput.setVisibility(View.VISIBLE);
        sendButton = findView(R.id.vsend);
        sendButton.setVisibility(View.VISIBLE);
        faceWidget = findView(R.id.gridface);
    }

    @Override
    protected void initData() {
        setTitle("评论回复");
        // The Topic must be read first: bookId, topicId and fillHeader all use it.
        topic = (Topic) getIntent().getSerializableExtra("EXTRA_DATA");
        bookId = topic.bid;
        topicId = topic.id;
        replyApi = BookApi.getInstance(activity);
        emotionManager = EmotionManager.getInstance(activity);

        // fillHeader runs before setAdapter below, which keeps the header-before-adapter order.
        fillHeader();
        initColorSpans();
        adapter = new ReplyAdapter(this, activity);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullRefreshListener2(this));
        replyInput.setOnTouchListener(new ReplyTouchListener(this));
        faceToggle.setOnClickListener(replyClickListener);
        sendButton.setOnClickListener(replyClickListener);
        faceWidget.setOnFaceClickListener(faceClickListener);

        // Optional prefilled text under EXTRA_STRING; when AppUtils.isEmpty reports it non-empty,
        // the keyboard opens and the input is filled.
        String extraText = getIntent().getStringExtra("EXTRA_STRING");
        if (!AppUtils.isEmpty(extraText)) {
            AppUtils.showKeyboard(replyInput);
            setReplyText(extraText);
        }

        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        // Stops the pending reply load and post so a late response does not update the list
        // after the activity is gone.
        HttpUtils.cancel(loadRequest, postRequest);
        super.onDestroy();
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE means text typed at either edge of a span is not taken into it.
     */
    int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
}
