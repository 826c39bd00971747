/*
 * Book detail screen. It passes its intent extras to one intro fragment shown in a pager with a
 * hidden tab strip, and it offers a share action in its menu.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.view.ReaderPagerAdapter;
import com.bravedor.reader.widget.PagerContainer;

public class BookDetailActivity extends BaseActivity {

	private PagerSlidingTabStrip tabStrip;
	private PagerContainer pagerContainer;

	private BaseFragment[] fragments;
	private ReaderPagerAdapter pagerAdapter;

	private long bookId;
	private String title;

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bookdetail;
	}

	@Override
	protected void initViews() {
		tabStrip = (PagerSlidingTabStrip) findView(R.id.tabs);
		pagerContainer = (PagerContainer) findView(R.id.pagercontainer);
	}

	@Override
	protected void initData() {
		setTitle("作品信息");

		tabStrip.setShouldExpand(true);
		tabStrip.setTextColorResource(R.color.text_color_gray_2);
		tabStrip.setTextSelectedColorResource(R.color.text_color_gray);
		tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_normal));
		// The strip is styled but hidden, because the pager holds a single page. It is still bound
		// to the pager below.
		tabStrip.setVisibility(View.GONE);

		// The activity needs to be started with extras, because they are read without a null
		// check. A missing book id reads as 0 and a missing title reads as null.
		Bundle arguments = getIntent().getExtras();

		bookId = arguments.getLong("EXTRA_BOOK_ID");
		title = arguments.getString("EXTRA_TITLE");
		fragments = new BaseFragment[1];

		BaseFragment bookIntro = BookIntroFragment.newInstance();
		// The whole extras bundle becomes the fragment's arguments, so the intro page sees the
		// same book id and title.
		bookIntro.setArguments(arguments);
		bookIntro.tag = "简介";
		fragments[0] = bookIntro;

		pagerAdapter = new ReaderPagerAdapter(activity, fragments);
		pagerContainer.setAdapter(pagerAdapter);

		// Bound only after setAdapter, because PagerSlidingTabStrip rejects a pager that has no
		// adapter.
		tabStrip.setViewPager(pagerContainer);

		// The page listener goes on the strip because the strip takes over the pager's page-change
		// listener and forwards events to this one.
		tabStrip.setOnPageChangeListener(new BookDetailPageChangeListener(this));
		pagerContainer.setCurrentItem(0);

	}

	/**
	 * Swipe-back only on the first page, so it does not fight the pager's own swipe.
	 */
	void setFirstPage(boolean first) {
		setSwipeEnabled(first);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_bookdetail, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The bookshelf item shares the book instead. It builds a plain-text ACTION_SEND with the
		// title, a link path containing the book id (for example /book/42/) and the channel id,
		// and shows it through a chooser.
		if (id == R.id.action_bookshelf) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, "我在悦读吧上发现一本超好看的小说“"
							+ title
							+ "”，快来和我一起看吧！http://m.novel-reader.example/book/"
							+ bookId + "/?u=" + getString(R.string.channel_id)
							+ "。");
			startActivity(Intent.createChooser(intent, "分享"));
		}
		return super.onOptionsItemSelected(item);
	}
}
