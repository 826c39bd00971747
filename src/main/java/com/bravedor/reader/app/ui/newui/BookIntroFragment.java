/*
 * Shows a book's introduction page and the actions on it: read, add to or remove from the shelf,
 * recommend, download, and gifts. getDataFromNet sends the book info request; its callback fills
 * bookInfo and book and calls bindBook, which caches a local SBook, updates an older shelf entry
 * and fills the views. Shelf changes are applied to the local shelf first and are sent to the
 * server only for a logged-in user with network. Download progress arrives through EventBus.
 * Listener and callback classes in this package read and write the package-private fields
 * directly, so those fields form the shared state.
 */
package com.bravedor.reader.app.ui.newui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.cache.memory.BookCache;
import com.bravedor.reader.chapter.ChapterManager;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.BookDownloadManager;
import com.bravedor.reader.download.DownloadObject;
import com.bravedor.reader.model.Book;
import com.bravedor.reader.model.BookInfoData;
import com.bravedor.reader.model.Bookdata;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.response.BookResponse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.widget.ProgressWheel;
import com.loopj.android.http.RequestHandle;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class BookIntroFragment extends BaseRelativeLayout {

	
	private LinearLayout rootContent;
	private ImageView thumbView;
	private TextView titleView, authorView, addTimeView, textNumView,
			updateTimeView, pengCountView, labelsView;
	TextView luCountView, luHintView, zhuiCountView, zhuiChangeView;
	TextView introText;
	private View readButton, downloadButton, pengchangHeaderView, pengchangView,
			progressView;
	View luluButton, infoView;
	TextView zhuiButton;
	private View expandIcon;
	private ProgressWheel progressWheel;
	private LinearLayout propIconLayout, propLayout;

	private Animation scaleAnim;
	private ForegroundColorSpan grayColorSpan, lightGrayColorSpan;

	long bookId;
	String bookTitle;
	Book book;
	BookInfoData bookInfo;
	private SBook localBook;
	private List<Prop> props;

	/**
	 * Five icons. bindBook picks one by the prop's position and addPropRecords by iCate - 1, so
	 * iCate must be between 1 and 5.
	 */
	private static final int[] propIcons = new int[] { R.drawable.dj_bbt,
			R.drawable.dj_hn, R.drawable.dj_ps, R.drawable.dj_hj,
			R.drawable.dj_sy, };

	/**
	 * Static, so it is shared by every instance; bindBook sets it to the third prop shown.
	 */
	public static Prop featuredProp;
	/**
	 * Maps prop id to prop and is passed as the data extra to the record list screen; it stays
	 * null until bindBook reaches the prop branch.
	 */
	HashMap<Integer, Prop> propMap;
	private BookShelf shelfDao;
	private RequestHandle bookRequest;
	private JsonHandler<BookResponse> bookCallback;
	private RequestHandle luRequest;
	private RequestHandle shelfRequest;

	Context context3;
	LayoutInflater itemInflater;
	BookDownloadManager downloadManager;
	BaseActivity hostActivity;

	public BookIntroFragment(Context cx, BaseActivity
			host, Bundle bundle, BookDownloadManager downloadManager) {
		super(cx, bundle);
		context3 = cx;
		itemInflater = (LayoutInflater) cx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.downloadManager = downloadManager;
		hostActivity = host;
	}

	/**
	 * Field initializers run after initData, so this makes a second listener; the buttons keep the
	 * one created in initData.
	 */
	private View.OnClickListener introClickListener = new IntroClickListener(this);
	private View.OnClickListener propClickListener = new PropClickListener(this);
	private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
	private View.OnClickListener bookClickListener = new BookClickListener(this);

	/**
	 * Inflates one row per PropSum with the giver's avatar, name, score and the icon for its
	 * iCate, and appends each row to layout.
	 */
	private void addPropRecords(LinearLayout layout,
			List<PropSum> propSums, List<Prop> props_Info) {

		for (int i = 0, length = propSums.size(); i < length; i++) {
			PropSum item = propSums.get(i);
			View itemView = itemInflater.inflate(
					R.layout.item_prop_record, null);
			TextView nameTV = (TextView) itemView.findViewById(R.id.tvname);
			TextView countTV = (TextView) itemView.findViewById(R.id.tvcount);
			ImageView icon = (ImageView) itemView.findViewById(R.id.ivicon);
			ImageView avatar = (ImageView) itemView.findViewById(R.id.img67653);
			avatar.setVisibility(View.VISIBLE);
			loadRoundImage(item.avatar, avatar);

			countTV.setText("* " + item.score);
			nameTV.setText(item.username);
			icon.setImageResource(propIcons[item.iCate - 1]);

			layout.addView(itemView);
		}

		// The link to the full record list is added only when exactly five records came back; four
		// or six add none.
		if (propSums.size() == 5) {
			TextView moreRecord = new TextView(context3);
			// The height is a fixed 76 px.
			moreRecord.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 76));
			moreRecord.setTextColor(Color.parseColor("#60000000"));
			moreRecord.setGravity(Gravity.CENTER);
			moreRecord.setText("查看更多礼物捧场榜");
			moreRecord.setOnClickListener(new MoreRecordClickListener(this));
			layout.addView(moreRecord);

		}

	}

	/**
	 * The scale animation is loaded once and reused. Its listener is replaced on every call, so
	 * the direction of the latest tap is the one committed when the animation ends.
	 */
	private void showCountChange(boolean addShelf) {

		if (scaleAnim == null) {
			scaleAnim = AnimationUtils.loadAnimation(context3,
					R.anim.scale);
		}

		Animation.AnimationListener countListener = new CountAnimationListener(this, addShelf);

		scaleAnim.setAnimationListener(countListener);

		zhuiChangeView.setText(addShelf ? "+1" : "-1");
		zhuiChangeView.setVisibility(View.VISIBLE);
		// Clearing first lets a quick second tap restart the animation from the start.
		zhuiChangeView.clearAnimation();
		zhuiChangeView.startAnimation(scaleAnim);
	}

	/**
	 * Needs bookInfo, which is set only after the book info request succeeds; the shelf state
	 * comes from bookInfo.isMark and not from the local shelf.
	 */
	final void toggleZhui() {

		boolean isMarked = bookInfo.isMark;
		if (isMarked) {// 如果已加入，移出书架

			removeFromShelf();

		} else {// 未加入，加入书架

			addToShelf();

		}

	}

	final void openReader() {
		Bundle extras = new Bundle();
		extras.putLong("EXTRA_BOOK_ID", bookId);
		extras.putString("EXTRA_TITLE", bookTitle);
		startActivityWithExtras(ReaderActivity.class, extras);
	}

	@SuppressLint("NewApi")
	final void onPengchangClick() {
		int y = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			y = (int) pengchangHeaderView.getY();
		} else {
			y = pengchangHeaderView.getTop();
		}
	}

	/**
	 * Needs book and bookInfo to be set, as BookInfoCallback does before calling it. It can run
	 * again on retry, so each step overwrites what the last call did.
	 */
	final void bindBook() {

		localBook = new SBook();
		localBook.setId(bookId);
		localBook.setAuthor(book.author);
		localBook.setBooktitle(book.booktitle);
		localBook.setCover(book.cover);
		localBook.setIsVip(book.isVip);
		localBook.setTclass(book.tclass);
		localBook.setLastUpdate(book.lastUpdate);
		localBook.setLastUpdateTime(AppUtils.parseTime(book.lastUpdate));
		localBook.setIsMark(bookInfo.isMark);
		localBook.setCid(0L);// 刚进来，不知道读到哪一章了
		BookCache.putBook(localBook);

		{
			BookShelf shelf = BookShelf.getInstance(context3);
			SBook shelfBook = shelf.getBook(bookId);
			// Only a book already on the shelf is touched. If the server's update time is later,
			// for example 2000 against a stored 1000, the time is written back and the chapter
			// list is flagged to load again.
			if (shelfBook != null) {
				long newTime = AppUtils.parseTime(book.lastUpdate);
				long shelfTime = shelfBook.lastUpdateTime;
				if (newTime > shelfTime) {// 有更新

					shelfBook.setLastUpdate(book.lastUpdate);
					shelfBook.setLastUpdateTime(newTime);
					shelf.addBook(shelfBook);

					ChapterManager.markLoading(bookId);

				}
			}
		}

		// Showing the content also turns off retry on network errors; see isNetworkErrorRetryable.
		rootContent.setVisibility(View.VISIBLE);

		loadImage(HttpUtils.siteUrl(book.cover), thumbView);
		titleView.setText(book.booktitle);
		authorView.setText(book.author + "");
		addTimeView.setText(book.tclass + "");

		// The length is shown in units of ten thousand: 123456 gives 12.3456 and prints as "12.3",
		// while 5000 prints as ".5" because the pattern drops a leading zero.
		DecimalFormat format = new DecimalFormat("#.0");
		String bookLength = format.format(book.booklength / 10000f) + "万字";
		textNumView.setText(bookLength);

		// State 9 shows a fixed label in place of the last update time.
		if (book.state == 9) {
			updateTimeView.setText("完结");
		} else {
			updateTimeView.setText(book.lastUpdate + "");
		}

		labelsView.setText(book.Labels + "");

		updateZhuiText();

		zhuiCountView.setText(book.saveNumber + "");

		Bookdata bookdata = book.data;

		if (bookdata != null) {
			luCountView.setText(bookdata.recomm + "");
			pengCountView.setText(bookdata.extcredits1 + "");
		}

		if (book.info != null) {

			String intro = book.info.Introduction;
			intro = intro.replace(" ", "");
			introText.setText(intro);
			// The intro stays collapsed to seven lines until InfoExpandListener removes the limit.
			introText.setMaxLines(7);
			infoView.setOnClickListener(new InfoExpandListener(this));
		}

		this.props = bookInfo.props;
		// Prop buttons are filled only when the layout's child count equals the number of props,
		// because child i is matched with props.get(i); on any mismatch the whole row is hidden.
		if (AppUtils.isEmptyList(props)
				|| propIconLayout.getChildCount() != props.size()) {

			propIconLayout.setVisibility(View.GONE);
		} else {

			for (int i = 0, length = propIconLayout.getChildCount(); i < length; i++) {
				Prop prop = props.get(i);
				prop.icon = propIcons[i];

				TextView view = (TextView) (propIconLayout.getChildAt(i));
				view.setText(prop.title);
				view.setTag(prop);
				view.setOnClickListener(propClickListener);
				if (i == 2) {
					featuredProp = prop;
				}

			}

			propMap = new HashMap<Integer, Prop>(props.size());
			for (Prop prop : props) {
				propMap.put(prop.id, prop);
			}

			List<PropSum> propSums = bookInfo.props_Top;
			// Clearing first keeps a second bind from adding the record rows twice.
			propLayout.removeAllViews();
			if (!AppUtils.isEmptyList(propSums)) {
				addPropRecords(propLayout, propSums, props);
			}

		}

	}

	private void updateZhuiText() {
		zhuiButton
				.setText(bookInfo.isMark ? R.string.yi_zhui_shu
						: R.string.zhui_shu);
	}

	/**
	 * Reset by sendLulu and set by AddShelfCallback once a recommend succeeds.
	 */
	boolean luluSent = false;

	/**
	 * Without network it returns before disabling the button. Otherwise the button stays disabled
	 * until AddShelfCallback.onFinish.
	 */
	final void sendLulu() {

		if (!checkNetwork()) {
			return;
		}
		luluButton.setEnabled(false);

		luluSent = false;
		AddShelfCallback callback = new AddShelfCallback(this, context3,
				StringResponse.class);
		luRequest = BookApi.getInstance(context3).getRecommend(bookId, callback);

	}

	/**
	 * Loads a new animation on every call, unlike showCountChange, and RecommendAnimListener
	 * handles the end.
	 */
	final void showLuHint() {
		// 动画提示
		Animation anim = AnimationUtils.loadAnimation(context3,
				R.anim.scale);
		luHintView.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new RecommendAnimListener(this));
		luHintView.startAnimation(anim);
	}

	/**
	 * Cleared before each add or remove request; RemoveShelfCallback sets it when a removal
	 * succeeds.
	 */
	boolean unmarkDone = false;

	/**
	 * Adds the book only if it is not on the shelf yet, so an existing entry keeps its stored
	 * update time. localBook comes from bindBook.
	 */
	final void saveBookLocally() {
		if (shelfDao.getBook(bookId) == null) {
			shelfDao.addBook(localBook);
		}
	}

	/**
	 * The local shelf and the button text change right away, even for a guest. The count animation
	 * needs login, and the server call needs both login and network.
	 */
	private void addToShelf() {
		saveBookLocally();
		bookInfo.isMark = true;
		updateZhuiText();
		if (App.getUid2() > 0L) {

			// 登录后，进行加入操作
			showCountChange(true);

			if (checkNetwork()) {
				// The button stays disabled while the request is running.
				zhuiButton.setEnabled(false);
				unmarkDone = false;
				StringResponseCallback handler = new StringResponseCallback(this,
						context3, StringResponse.class);
				shelfRequest = MemberApi.getInstance(context3).addBookCase(
						bookId, handler);
			}
		}
	}

	/**
	 * Mirrors addToShelf: the local removal happens at once, and RemoveShelfCallback.onFinish
	 * enables the button again.
	 */
	private void removeFromShelf() {
		shelfDao.removeBook(bookId);
		bookInfo.isMark = false;
		updateZhuiText();

		if (App.getUid2() > 0L) {
			// 登录后，进行移出操作
			showCountChange(false);

			if (checkNetwork()) {
				zhuiButton.setEnabled(false);
				unmarkDone = false;
				RemoveShelfCallback handler = new RemoveShelfCallback(this,
						context3, StringResponse.class);
				shelfRequest = MemberApi.getInstance(context3).delBookCase(
						bookId, handler);
			}
		}

	}

	@Override
	protected <T> T findView(int id) {
		return (T) findViewById(id);
	}

	@Override
	protected void initViews() {

		this.rootContent = findView(R.id.vrootcontent);
		// Hidden until bindBook has data, so a half-filled page is never shown.
		rootContent.setVisibility(View.GONE);

		this.thumbView = findView(R.id.ivthumb);
		this.titleView = findView(R.id.tvtitle);
		this.authorView = findView(R.id.tvauthor);
		this.addTimeView = findView(R.id.tvaddtime);
		this.textNumView = findView(R.id.tvtextnum);
		this.updateTimeView = findView(R.id.tvupdatetime);

		this.luCountView = findView(R.id.tvlu);
		this.luHintView = findView(R.id.tvlu1);
		this.zhuiCountView = findView(R.id.tvzhui);
		this.zhuiChangeView = findView(R.id.tvzhui1);
		this.pengCountView = findView(R.id.tvpeng);

		this.labelsView = findView(R.id.tvlabels);
		this.introText = findView(R.id.tvinfo);

		this.readButton = findView(R.id.btnread);
		this.zhuiButton = findView(R.id.btnzhui);
		this.downloadButton = findView(R.id.btndownload);
		this.luluButton = findView(R.id.btnlulu);
		this.pengchangView = findView(R.id.vpengchang);

		this.propIconLayout = findView(R.id.vdjs);
		this.pengchangHeaderView = findView(R.id.vlpengchang);
		this.propLayout = findView(R.id.proplayout);

		this.progressView = findView(R.id.vprogress);
		this.progressWheel = findView(R.id.progress);

		this.infoView = findView(R.id.vinfo);
		this.expandIcon = findView(R.id.ivexpand);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		grayColorSpan = new ForegroundColorSpan(getResources().getColor(
				R.color.text_color_gray));
		lightGrayColorSpan = new ForegroundColorSpan(getResources().getColor(
				R.color.text_color_gray_2));

		// Bundle.getLong returns 0 when the key is missing, so the book id extra must be in the
		// bundle.
		bookId = savedInstanceState.getLong("EXTRA_BOOK_ID");
		bookTitle = savedInstanceState.getString("EXTRA_TITLE");
		// Runs from the BaseRelativeLayout constructor, before this class's constructor body and
		// field initializers, so the context and the click listener are set here.
		context3 = context;
		introClickListener = new IntroClickListener(this);
		this.readButton.setOnClickListener(introClickListener);
		this.zhuiButton.setOnClickListener(introClickListener);
		this.downloadButton.setOnClickListener(introClickListener);
		this.luluButton.setOnClickListener(introClickListener);
		this.pengchangView.setOnClickListener(introClickListener);

		// Must be set before any shelf action; toggleZhui and saveBookLocally use it.
		shelfDao = BookShelf.getInstance(context3);
		getDataFromNet();
		try {
			// Registration makes onEventMainThread receive download events.
			EventBus.getDefault().register(this);
		} catch (Exception ex) {
			// registration failures are ignored
		}
	}

	@Override
	protected void startActivityWithExtras(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context3, cls);
		intent.putExtras(bundle);
		// Started through the host activity because this class is a view.
		hostActivity.startActivity(intent);
	}

	@Override
	protected void loadImage(String url, ImageView thumb) {

		// An empty URL shows the placeholder instead of loading anything.
		if (AppUtils.isEmptyText(url)) {
			thumb.setImageResource(R.drawable.empty_photo);
		} else {

			ImageLoader.displayImage(url, thumb);
		}

	}

	@Override
	protected void loadRoundImage(String url, ImageView thumb) {
		if (AppUtils.isEmptyText(url)) {
			thumb.setImageResource(R.drawable.empty_photo);
		} else {

			ImageLoader.displayRoundImage(url, thumb);
		}

	}

	@Override
	public void onRetry() {
		getDataFromNet();
	}

	@Override
	protected boolean isNetworkErrorRetryable() {
		// True only until bindBook has made the content visible, so a failure after that offers no
		// retry.
		return rootContent.getVisibility() != View.VISIBLE;
	}

	@Override
	protected void onNetworkUnavailable() {
		stateView.showNetworkUnavailable();
	}

	@Override
	protected int getContentViewRes() {
		return R.layout.fragment_intro;
	}

	/**
	 * Without network nothing is sent. bookCallback and bookRequest keep the latest handler and
	 * request.
	 */
	public void getDataFromNet() {

		if (checkNetwork()) {

			bookCallback = new BookInfoCallback(this, context3,
					BookResponse.class);
			bookRequest = BookApi.getInstance(context3).getBookInfo(bookId,
					bookCallback);
		}
	}

	public void onEventMainThread(DownloadObject downloadObject) {

		// Events for other books are ignored.
		if (downloadObject.taskId == bookId) {
			switch (downloadObject.status) {
			case start:
			case unzip:
			case wait:
			case loading: {

				progressView.setVisibility(View.VISIBLE);
				// For example, 512 of 2048 bytes gives 25, and the wheel is set to 25 * 3.6 = 90.
				int percent = (int) (downloadObject.downloadedBytes * 100L
						/ downloadObject.totalBytes);

				// Kept at 1 or more so the wheel shows some progress as soon as the task starts.
				percent = percent < 1 ? 1 : percent;

				progressWheel.setText(percent + "%");
				progressWheel.setProgress((int) (percent * 3.6));
				break;
			}
			case success:

			case fail: {

				progressView.setVisibility(View.GONE);
				break;
			}
			default:
				progressView.setVisibility(View.GONE);
				break;
			}
		}
	}

}
