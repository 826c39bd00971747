/*
 * Builds the ranking page as a vertical stack of up to five sections, one per list in TopData.
 * initData posts RankingLoadRunnable with a 600 ms delay. loadRankings fetches the data when the
 * network check passes, and RankingCallback then stores topData and calls showRankings. Each
 * section shows book covers with titles, and lists longer than four books get a more link that
 * opens RankingMoreActivity for that section's index.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.TopResponse;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.TopData;
import com.bravedor.reader.util.AppUtils;

import java.util.List;

public class RankingFragment extends BaseFragment {

	private LinearLayout container;
	private BookApi bookApi;
	TopData topData;
	private com.loopj.android.http.RequestHandle rankingRequest;
	private View.OnClickListener bookClickListener = new RankingBookClickListener(
			this);
	private View.OnClickListener moreClickListener = new RankingMoreClickListener(
			this);

	public static RankingFragment newInstance() {
		final RankingFragment fragment = new RankingFragment();
		fragment.tag = "排行";
		return fragment;
	}

	final void showRankings() {
		// The first section hides its top divider; the index passed with each list is what the
		// more link sends as tclass.
		addRankingSectionWithDivider(topData.hit, "点击榜", 0, false);
		addRankingSection(topData.recomm, "撸撸榜", 1);
		addRankingSection(topData.mark, "追书榜", 2);
		addRankingSection(topData.prop, "捧场榜", 3);
		addRankingSection(topData.sale, "畅销榜", 4);
	}

	final void loadRankings() {
		// When checkNetwork fails, no request is made; retryLoad calls this again.
		if (checkNetwork()) {
			rankingRequest = bookApi
					.getIndexTop(new RankingCallback(this, activity,
							TopResponse.class));
		}
	}

	private void addRankingSection(List<SBook> bookList, String title,
			int tclass) {
		addRankingSectionWithDivider(bookList, title, tclass, true);
	}

	private void addRankingSectionWithDivider(List<SBook> bookList,
			String title, int tclass, boolean showDivider) {
		// A list that AppUtils.isEmpty reports as empty adds no section.
		if (AppUtils.isEmpty(bookList))
			return;
		final View view = layoutInflater.inflate(
				R.layout.fragment_ranking_item, null);
		if (!showDivider)
			view.findViewById(R.id.line).setVisibility(View.GONE);
		final TextView textLabel = (TextView) view.findViewById(R.id.tvlabel);
		final TextView textMore = (TextView) view.findViewById(R.id.tvmore);
		final LinearLayout layoutBooks = (LinearLayout) view
				.findViewById(R.id.vbooks);
		textLabel.setText(title);
		for (SBook book : bookList) {
			final View bookView = layoutInflater.inflate(
					R.layout.recommend_book_item, null);
			final ImageView thumbView = (ImageView) bookView
					.findViewById(R.id.ivthumb);
			final TextView nameView = (TextView) bookView
					.findViewById(R.id.tvname);
			loadImage(HttpUtils.resourceUrl(book.cover), thumbView);
			nameView.setText(book.booktitle);
			// The tag carries the book to RankingBookClickListener.
			bookView.setTag(book);
			bookView.setOnClickListener(bookClickListener);
			layoutBooks.addView(bookView);
		}
		// With five or more books, both the header text and an extra trailing item open the full
		// list; for example, a 4-book list gets neither.
		if (bookList.size() > 4) {
			textMore.setVisibility(View.VISIBLE);
			// Title and index are tagged under these ids because RankingMoreClickListener reads
			// them back from the same keys.
			textMore.setTag(R.id.title, title);
			textMore.setTag(R.id.tvmore, tclass);
			textMore.setOnClickListener(moreClickListener);
			final View moreView = layoutInflater.inflate(
					R.layout.recommend_book_item_more, null);
			moreView.setTag(R.id.title, title);
			moreView.setTag(R.id.tvmore, tclass);
			moreView.setOnClickListener(moreClickListener);
			layoutBooks.addView(moreView);
		}
		container.addView(view);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ranking;
	}

	@Override
	protected void retryLoad() {
		super.retryLoad();
		loadRankings();
	}

	@Override
	protected void showNetworkError() {
		stateView.showNetworkUnavailable();
	}

	@Override
	protected void bindContentView(View rootView) {
		container = (LinearLayout) findView(R.id.vlayout);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		bookApi = BookApi.getInstance(activity);
		// Posting on the container runs the load on the UI thread 600 ms later.
		container.postDelayed(new RankingLoadRunnable(this), 600);
	}

	@Override
	public void onDestroy() {
		HttpUtils.cancel(rankingRequest);
		super.onDestroy();
	}

}
