/*
 * Loads one book's details from the network and shows its cover, metadata, counts, intro and a
 * prop section. initData reads the id and title from the arguments, wires one shared click
 * listener and starts the request. Content stays hidden until bindBookInfo fills and shows it, and
 * that method needs both book and bookInfo set. Shelf changes update bookInfo.isMark locally
 * first; for logged-in users they also send a request while the button is disabled. Download
 * events received over EventBus between onStart and onStop drive a progress wheel, and every open
 * request is cancelled in onDestroy.
 */
package com.bravedor.reader.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.chapter.ChapterManager;
import com.bravedor.reader.cache.memory.BookCache;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.BookDownloadManager;
import com.bravedor.reader.download.DownloadObject;
import com.bravedor.reader.model.Book;
import com.bravedor.reader.model.BookInfoData;
import com.bravedor.reader.model.Bookdata;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.response.BookResponse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.widget.ProgressWheel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookIntroFragment extends BaseFragment {
	/**
	 * Icons are matched to props by position: bindBookInfo gives the i-th prop the i-th icon.
	 */
	private static final int[] propIcons = { R.drawable.dj_bbt, R.drawable.dj_hn, R.drawable.dj_ps,
			R.drawable.dj_hj, R.drawable.dj_sy };
	private ForegroundColorSpan grayColorSpan;
	private ForegroundColorSpan secondaryColorSpan;
	private LinearLayout rootContent;
	private ImageView coverView;
	/**
	 * The local record built in bindBookInfo; ensureBookSaved writes it to the shelf store.
	 */
	private SBook bookRecord;
	Book book;
	BookInfoData bookInfo;
	private List<Prop> props;
	/**
	 * Maps prop id to prop so that addTopProps can turn a PropSum's iCate into a title.
	 */
	HashMap<Integer, Prop> propsById;
	private BookShelf bookDao;
	BookDownloadManager downloadManager;
	private com.loopj.android.http.RequestHandle bookRequest;
	private JsonHandler<BookResponse> bookCallback;
	private com.loopj.android.http.RequestHandle statusRequest;
	private com.loopj.android.http.RequestHandle markRequest;
	private Animation scaleAnimation;
	TextView addShelfButton;
	private TextView titleView;
	private TextView authorView;
	private TextView addTimeView;
	private TextView updateTimeView;
	private TextView labelsView;
	TextView recommView;
	TextView luView;
	TextView zhuiCountView;
	TextView zhuiChangeView;
	private TextView pengView;
	private View btnRead;
	private View btnDownload;
	View btnLulu;
	private View vPengchang;
	private View vLPengchang;
	private View progressLayout;
	View infoView;
	View expandView;
	private ProgressWheel progressWheel;
	private LinearLayout djsContainer;
	private LinearLayout topPropsContainer;
	private LinearLayout propSumContainer;
	TextView introView;
	long bookId;
	String bookTitle;
	private View.OnClickListener buttonClickListener = new BookIntroClickListener(this);
	private View.OnClickListener propClickListener = new PropClickListener(this);
	private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
	private View.OnClickListener introClickListener = new BookClickListener2(this);
	/**
	 * Set to false just before each recommend request is sent.
	 */
	boolean pendingStatus = false;
	/**
	 * Set to false just before each shelf add or delete request is sent.
	 */
	boolean pendingMark = false;

	public static BookIntroFragment newInstance() {
		return new BookIntroFragment();
	}

	/**
	 * Picks the action from the current mark flag, so each click reverses the last state.
	 */
	final void toggleShelf() {
		if (bookInfo.isMark) {
			removeFromShelf();
		} else {
			addToShelf();
		}
	}

	final void openReader() {
		Bundle extras = new Bundle();
		extras.putLong("EXTRA_BOOK_ID", bookId);
		extras.putString("EXTRA_TITLE", bookTitle);
		openActivityWithExtras(ReaderActivity.class, extras);
	}

	@SuppressLint("NewApi")
	final void getPropsOffset() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			int y = (int) vLPengchang.getY();
		} else {
			int y = vLPengchang.getTop();
		}
	}

	/**
	 * Requires book and bookInfo to be loaded. It builds the local record (cid 0) and stores it in
	 * BookCache; content becomes visible only here.
	 */
	final void bindBookInfo() {
		SBook sBook = new SBook();
		sBook.setId(bookId);
		sBook.setAuthor(book.author);
		sBook.setBooktitle(book.booktitle);
		Log.i("VVVV", book.cover);
		sBook.setCover(book.cover);
		sBook.setIsVip(book.isVip);
		sBook.setTclass(book.tclass);
		sBook.setLastUpdate(book.lastUpdate);
		sBook.setLastUpdateTime(AppUtils.parseTime(book.lastUpdate));
		sBook.setIsMark(bookInfo.isMark);
		sBook.setCid(0L);
		bookRecord = sBook;
		BookCache.putBook(bookRecord);

		// If the shelf already holds this book and the server reports a newer update, the stored
		// copy gets the new time and its chapters are marked for loading. For example, a stored
		// time of 100 and a parsed time of 200 trigger this step; equal times do not.
		BookShelf bookShelf = BookShelf.getInstance(activity);
		SBook savedBook = bookShelf.getBook(bookId);
		if (savedBook != null) {
			long updateTime = AppUtils.parseTime(book.lastUpdate);
			if (updateTime > savedBook.lastUpdateTime) {
				savedBook.setLastUpdate(book.lastUpdate);
				savedBook.setLastUpdateTime(updateTime);
				bookShelf.addBook(savedBook);
				ChapterManager.markLoading(bookId);
			}
		}
		// The content stays hidden until this point; it was set to GONE in bindContentView.
		rootContent.setVisibility(View.VISIBLE);
		loadImage(HttpUtils.resourceUrl(book.cover), coverView);
		titleView.setText(book.booktitle);
		authorView.setText("作者：" + book.author);
		addTimeView.setText("题材：" + book.tclass);
		updateTimeView.setText("更新：" + book.lastUpdate);
		labelsView.setText("标签：" + book.Labels);
		updateShelfButtonText();
		// Numbers are turned into strings because TextView.setText(int) would treat them as
		// resource ids.
		zhuiCountView.setText(new StringBuilder().append(book.saveNumber).toString());
		Bookdata data = book.data;
		if (data != null) {
			recommView.setText(new StringBuilder().append(data.recomm).toString());
			pengView.setText(new StringBuilder().append(data.extcredits1).toString());
		}
		if (book.info != null) {
			introView.setText(book.info.Introduction);
			// The intro starts at three lines. The expand icon and the click handler on the info
			// area are set up only when an intro exists.
			introView.setMaxLines(3);

			expandView.setVisibility(View.VISIBLE);
			infoView.setOnClickListener(new ExpandTextClickListener(this));
		}
		props = bookInfo.props;
		// The prop section is filled only when props is non-empty and matches the number of child
		// views in djsContainer one to one; otherwise it is hidden below.
		if (!AppUtils.isEmpty(props) && djsContainer.getChildCount() == props.size()) {
			int count = djsContainer.getChildCount();
			for (int i = 0; i < count; ++i) {
				Prop prop = props.get(i);
				prop.icon = propIcons[i];
				TextView tvItem = (TextView) djsContainer.getChildAt(i);
				tvItem.setText(prop.title);
				tvItem.setTag(prop);
				tvItem.setOnClickListener(propClickListener);
			}
			// This map must be built before addTopProps, which looks up titles in it.
			propsById = new HashMap<Integer, Prop>(props.size());
			for (Prop prop : props) {
				propsById.put(prop.id, prop);
			}
			List<PropSum> top = bookInfo.props_Top;
			topPropsContainer.removeAllViews();
			if (!AppUtils.isEmpty(top)) {
				addTopProps(topPropsContainer, top);
			}
			// Totals are matched to props by iCate equal to prop id, and a prop with no total
			// shows 0. For example, prop ids 1 and 2 with totals {1: 5} give counts 5 and 0.
			List<PropSum> sum = bookInfo.props_Sum;
			List<Prop> propDJs = new ArrayList<Prop>();
			HashMap<Integer, PropSum> sumMap = new HashMap<Integer, PropSum>();
			propSumContainer.removeAllViews();
			if (!AppUtils.isEmpty(sum)) {
				for (PropSum item : sum) {
					sumMap.put(item.iCate, item);
				}
			}
			for (Prop prop : props) {
				PropSum item = sumMap.get(prop.id);
				Prop dj = new Prop();
				propDJs.add(dj);
				dj.id = prop.id;
				dj.title = prop.title;
				dj.unit = prop.unit;
				if (item != null) {
					dj.count = item.score;
				} else {
					dj.count = 0;
				}
			}
			addPropSums(propSumContainer, propDJs);
			// Returning here keeps the prop container visible.
			return;
		}
		djsContainer.setVisibility(View.GONE);
	}

	private void updateShelfButtonText() {
		addShelfButton.setText(bookInfo.isMark ? R.string.yi_zhui_shu : R.string.zhui_shu);
	}

	/**
	 * Nothing is sent when checkNetwork fails; the handle is kept so onDestroy can cancel it.
	 */
	private void loadBook() {
		if (checkNetwork()) {
			bookCallback = new BookLoadHandler(this, activity, BookResponse.class);
			bookRequest = BookApi.getInstance(activity).getBookInfo(bookId, bookCallback);
		}
	}

	/**
	 * The button is disabled before the request is sent, so a second tap cannot send it again
	 * while the first is in flight.
	 */
	final void submitLulu() {
		if (checkNetwork()) {
			btnLulu.setEnabled(false);
			pendingStatus = false;
			VoteResponseHandler voteHandler = new VoteResponseHandler(this, activity,
					StringResponse.class);
			statusRequest = BookApi.getInstance(activity).getRecommend(bookId, voteHandler);
		}
	}

	/**
	 * Loads a new scale animation on every call and shows the recommend marker while it plays.
	 */
	final void playLuAnimation() {
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale);
		luView.setVisibility(View.VISIBLE);
		animation.setAnimationListener(new RecommendAnimationListener(this));
		luView.startAnimation(animation);
	}

	/**
	 * Adds the record only when the shelf has no entry for this id, so calling it more than once
	 * does not add it twice. It relies on bookRecord having been set by bindBookInfo.
	 */
	final void ensureBookSaved() {
		if (bookDao.getBook(bookId) == null) {
			bookDao.addBook(bookRecord);
		}
	}

	/**
	 * The local save and the flag change happen for everyone; the counter animation and the server
	 * call happen only for a positive user id and, for the call, an available network.
	 */
	private void addToShelf() {
		ensureBookSaved();
		bookInfo.isMark = true;
		updateShelfButtonText();
		if (App.getUid2() > 0L) {
			showZhuiChange(true);
			if (checkNetwork()) {
				addShelfButton.setEnabled(false);
				pendingMark = false;
				StringResponseAdapter handler = new StringResponseAdapter(this, activity,
						StringResponse.class);
				markRequest = MemberApi.getInstance(activity).addBookCase(bookId, handler);
			}
		}
	}

	/**
	 * This mirrors addToShelf: the local entry is removed and the flag cleared first, then
	 * logged-in users also get the -1 animation and the delete request.
	 */
	private void removeFromShelf() {
		bookDao.removeBook(bookId);
		bookInfo.isMark = false;
		updateShelfButtonText();
		if (App.getUid2() > 0L) {
			showZhuiChange(false);
			if (checkNetwork()) {
				addShelfButton.setEnabled(false);
				pendingMark = false;
				RecommendResponseHandler handler = new RecommendResponseHandler(this, activity,
						StringResponse.class);
				markRequest = MemberApi.getInstance(activity).delBookCase(bookId, handler);
			}
		}
	}

	/**
	 * Each row shows the username and " 打赏了 " in the secondary color, then the prop title and
	 * score. For example, a score of 3 on a prop titled X gives "… 打赏了 X*3". A "more" row that
	 * opens the record list is always added last.
	 */
	private void addTopProps(LinearLayout container, List<PropSum> props) {
		View view;
		TextView infoView;
		final int size = props.size();
		for (int i = 0; i < size; ++i) {
			PropSum prop = props.get(i);
			view = layoutInflater.inflate(R.layout.item_prop_top, null);
			infoView = (TextView) view.findViewById(R.id.tvinfo);
			Prop propItem = propsById.get(prop.iCate);
			String username = prop.username + " 打赏了 ";
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(username);
			ssb.setSpan(secondaryColorSpan, 0, ssb.length(), spanFlags);
			ssb.append(propItem.title + "*" + prop.score);
			infoView.setText(ssb);

			container.addView(view);
		}
		view = layoutInflater.inflate(R.layout.item_prop_more, null);
		container.addView(view);
		view.setOnClickListener(new RecordClickListener(this));
	}

	/**
	 * Adds one row per prop, with the count in one text view and the unit and title, separated by
	 * a space, in the other.
	 */
	private void addPropSums(LinearLayout container, List<Prop> props) {
		View view;
		TextView tvCount;
		TextView tvProp;
		final int size = props.size();
		for (int i = 0; i < size; ++i) {
			Prop prop = props.get(i);
			view = layoutInflater.inflate(R.layout.item_prop_sum, null);
			tvCount = (TextView) view.findViewById(R.id.tvcount);
			tvProp = (TextView) view.findViewById(R.id.tvprop);
			tvCount.setText(new StringBuilder().append(prop.count).toString());
			tvProp.setText(new StringBuilder().append(prop.unit).append(" ").append(prop.title)
					.toString());
			container.addView(view);
		}
	}

	/**
	 * The animation is loaded once and reused. Its listener is replaced on each call so that it
	 * carries the current direction, and clearAnimation stops any run still in progress before the
	 * restart.
	 */
	private void showZhuiChange(boolean add) {
		if (scaleAnimation == null) {
			scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale);
		}
		scaleAnimation.setAnimationListener(new VoteCountAnimationListener(this, add));
		zhuiChangeView.setText(add ? "+1" : "-1");
		zhuiChangeView.setVisibility(View.VISIBLE);
		zhuiChangeView.clearAnimation();
		zhuiChangeView.startAnimation(scaleAnimation);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_intro;
	}

	@Override
	protected void retryLoad() {
		super.retryLoad();
		loadBook();
	}

	@Override
	protected void showNetworkError() {
		stateView.showNetworkUnavailable();
	}

	@Override
	protected boolean shouldShowNetworkToast() {
		// Toasts are shown only while the content is still hidden, that is, before the first
		// successful bind.
		return rootContent.getVisibility() != View.VISIBLE;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// A successful result for request code 16 reloads the book details.
			case 16:
				loadBook();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void bindContentView(View rootView) {
		rootContent = (LinearLayout) findView(R.id.vrootcontent);
		rootContent.setVisibility(View.GONE);
		coverView = (ImageView) findView(R.id.ivthumb);
		titleView = (TextView) findView(R.id.tvtitle);
		authorView = (TextView) findView(R.id.tvauthor);
		addTimeView = (TextView) findView(R.id.tvaddtime);
		updateTimeView = (TextView) findView(R.id.tvupdatetime);
		recommView = (TextView) findView(R.id.tvlu);
		luView = (TextView) findView(R.id.tvlu1);
		zhuiCountView = (TextView) findView(R.id.tvzhui);
		zhuiChangeView = (TextView) findView(R.id.tvzhui1);
		pengView = (TextView) findView(R.id.tvpeng);
		labelsView = (TextView) findView(R.id.tvlabels);
		introView = (TextView) findView(R.id.tvinfo);
		btnRead = findView(R.id.btnread);
		addShelfButton = (TextView) findView(R.id.btnzhui);
		btnDownload = findView(R.id.btndownload);
		btnLulu = findView(R.id.btnlulu);
		vPengchang = findView(R.id.vpengchang);
		djsContainer = (LinearLayout) findView(R.id.vdjs);
		propSumContainer = (LinearLayout) findView(R.id.vpropsum);
		topPropsContainer = (LinearLayout) findView(R.id.proplayout);
		vLPengchang = findView(R.id.vlpengchang);
		progressLayout = findView(R.id.vprogress);
		progressWheel = (ProgressWheel) findView(R.id.progress);
		infoView = findView(R.id.vinfo);
		expandView = findView(R.id.ivexpand);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister call in onStop().
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		grayColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray));
		secondaryColorSpan = new ForegroundColorSpan(
				getResources().getColor(R.color.text_color_gray_2));

		Bundle arguments = getArguments();
		// The fragment must be created with arguments; a missing Bundle fails here.
		bookId = arguments.getLong("EXTRA_BOOK_ID");
		bookTitle = arguments.getString("EXTRA_TITLE");
		btnRead.setOnClickListener(buttonClickListener);
		addShelfButton.setOnClickListener(buttonClickListener);
		btnDownload.setOnClickListener(buttonClickListener);
		btnLulu.setOnClickListener(buttonClickListener);
		vPengchang.setOnClickListener(buttonClickListener);
		bookDao = BookShelf.getInstance(activity);
		loadBook();
		downloadManager = new BookDownloadManager(activity);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroy() {
		// Pending requests are cancelled and the download manager released before super.onDestroy().
		HttpUtils.cancel(bookRequest, statusRequest, markRequest);
		if (downloadManager != null) {
			downloadManager.release();
		}
		super.onDestroy();
	}

	public void onEventMainThread(DownloadObject event) {
		// Events for other books are ignored.
		if (event.taskId == bookId) {
			switch (event.status) {
			case wait:
			case start:
			case loading:
			case unzip:
				progressLayout.setVisibility(View.VISIBLE);
				// Integer percent, raised to at least 1 so an active download never shows 0%. The
				// wheel's scale is 360, so 250 of 1000 bytes gives 25% and 90. The product is a long,
				// so large files do not overflow it.
				int progress = (int) (event.downloadedBytes * 100L / event.totalBytes);
				if (progress < 1) {
					progress = 1;
				}
				progressWheel.setText(String.valueOf(progress) + "%");
				progressWheel.setProgress((int) (progress * 3.6));
				break;
			// A finished or failed download hides the wheel, and so does any other status.
			case success:
			case fail:
				progressLayout.setVisibility(View.GONE);
				break;
			default:
				progressLayout.setVisibility(View.GONE);
				break;
			}
		}
	}
}
