/*
 * Shows the recommendation page as book sections, each under a header that is hidden when its list
 * is empty: this week's books in two fixed rows of three, plus the hot and over lists built from
 * inflated rows. initData gets the BookApi and posts loadRecommend 600 ms later on header1.
 * loadRecommend sends the request with a RecommendCallback, which stores TuiData in data and calls
 * showRecommend. Every book view is tagged with its SBook and shares one BookClickListener.
 * retryLoad requests again, and onDestroyView cancels the latest request.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.TuiResponse;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.TuiData;
import com.bravedor.reader.util.AppUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 推荐
 */
public class RecommendFragment extends BaseFragment {
    /**
     * Set in initData before the delayed load is posted, so the first loadRecommend finds it.
     */
    private BookApi bookService;

    private LinearLayout weekBooksFirst;
    private LinearLayout weekBooksSecond;
    private LinearLayout hotBooks;
    private LinearLayout booksBlock3;
    private LinearLayout overBooks;

    private View header1;
    private View header2;
    private View header3;
    private View header4;
    /**
     * Latest TuiData. RecommendCallback.onSuccess writes it and showRecommend reads it, which is
     * why it is package-private.
     */
    TuiData data;

    /**
     * Only the most recent request is kept here. Each loadRecommend overwrites it, and
     * onDestroyView cancels it through HttpUtils.cancel.
     */
    private com.loopj.android.http.RequestHandle requestHandle;

    /**
     * One listener serves every book view; it reads the book back from the view's tag.
     */
    private View.OnClickListener itemClickListener = new BookClickListener(this);

    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        fragment.tag = "精品推荐";
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void retryLoad() {
        // Requests again after the base class's retry handling.
        super.retryLoad();
        loadRecommend();
    }

    @Override
    protected void showNetworkError() {
        // Replaces the base network-error display with the state view's network-unavailable
        // screen.
        stateView.showNetworkUnavailable();
    }

    @Override
    protected void bindContentView(View rootView) {
        // initData posts the delayed load on header1, so these views must already be bound when
        // initData runs.
        header1 = findView(R.id.vheader1);
        header2 = findView(R.id.vheader2);
        header3 = findView(R.id.vheader3);
        header4 = findView(R.id.vheader4);

        // The two week rows hold fixed child views that are filled by index. The other containers
        // are cleared and refilled with inflated rows.
        weekBooksFirst = (LinearLayout) findView(R.id.vbooks1);
        weekBooksSecond = (LinearLayout) findView(R.id.vbooks11);
        hotBooks = (LinearLayout) findView(R.id.vbooks2);
        booksBlock3 = (LinearLayout) findView(R.id.vbooks3);
        overBooks = (LinearLayout) findView(R.id.vbooks4);

    }

    @Override
    protected void initData(Bundle bundle) {
        try {
            // Any exception here is swallowed, which leaves the page with no load scheduled.
            bookService = BookApi.getInstance(activity);
            header1.postDelayed(new DelayedLoadTask(this), 600);
        } catch (Exception e) {
        }
    }

    final void showRecommend() {
        // An exception in any section skips the sections after it and is swallowed by the catch
        // below, so a partly filled page can remain.
        try {
            // Each section is decided on its own: a list that AppUtils.isEmpty reports empty hides
            // its header, and otherwise the header is shown and the list bound.
            List<SBook> week = data.thisWeek;
            if (!AppUtils.isEmpty(week)) {
                header1.setVisibility(View.VISIBLE);
                // The first three fill weekBooksFirst and the next three fill weekBooksSecond;
                // fewer books leave the remaining slots unfilled. Entries past six are not shown.
                bindWeekBooks(weekBooksFirst, week.subList(0, Math.min(3, week.size())));
                // Example: with 4 books the first row gets sublist(0,3) and the second gets
                // sublist(3,4), one book. With 2 books the second range is (2,2), which is empty.
                bindWeekBooks(weekBooksSecond, week.subList(Math.min(3, week.size()), Math.min(6, week.size())));
            } else {
                header1.setVisibility(View.GONE);
            }

            List<SBook> hot = data.hot;
            if (!AppUtils.isEmpty(hot)) {
                header2.setVisibility(View.VISIBLE);
                bindHotBooks(hotBooks, hot);
            } else {
                header2.setVisibility(View.GONE);
            }

            List<SBook> over = data.over;
            if (!AppUtils.isEmpty(over)) {
                header4.setVisibility(View.VISIBLE);
                bindOverBooks(overBooks, over);
            } else {
                header4.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    final void loadRecommend() {
        // Nothing is sent when checkNetwork returns false.
        if (checkNetwork()) {
            requestHandle = bookService.getIndexTui(new RecommendCallback(this, activity, TuiResponse.class));
        }
    }

    /**
     * Converts dp to pixels, rounded to nearest: dp times display density, plus 0.5, then
     * truncated. Example: 60 dp at density 2.0 gives 120.5, which becomes 120; at density 1.5 it
     * gives 90.5, which becomes 90.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Fills the container's existing children by position, so the container needs at least
     * books.size() children. getChildAt returns null past the last child.
     */
    private void bindWeekBooks(LinearLayout container, List<SBook> books) {
        for (int i = 0, size = books.size(); i < size; i++) {
            SBook book = books.get(i);
            View itemView = container.getChildAt(i);

            ImageView thumbView = (ImageView) itemView.findViewById(R.id.ivthumb);

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Cover height is 1.28 times one third of the screen width less 60 dp. Example: a
            // width of 1080 px at density 3 gives (1080 − 180) / 3 = 300, so the height is 384.
            // The integer division drops any remainder before scaling.
            int height = (int) (1.28f * ((dm.widthPixels - dpToPx(activity, 60)) / 3));
            thumbView.getLayoutParams().height = height;

            TextView nameView = (TextView) itemView.findViewById(R.id.tvname);
            TextView authorView = (TextView) itemView.findViewById(R.id.auth);

            // Week covers are resolved with siteUrl, while hot covers use resourceUrl.
            loadImage(HttpUtils.siteUrl(book.cover), thumbView);
            nameView.setText(book.booktitle);
            authorView.setText(book.author);

            // BookClickListener reads this tag back when the view is tapped.
            itemView.setTag(book);
            itemView.setOnClickListener(itemClickListener);
            // Only filled slots are made visible here; unfilled slots keep whatever visibility
            // they already had.
            itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows of an earlier load are removed first: the page reloads on every account change.
     */
    private void bindHotBooks(LinearLayout container, List<SBook> books) {
        container.removeAllViews();
        for (int i = 0, size = books.size(); i < size; i++) {
            SBook book = books.get(i);
            // Inflated with a null parent, so the row is attached only by the addView below.
            View itemView = layoutInflater.inflate(R.layout.recommend_book_item3, null);

            ImageView thumbView = (ImageView) itemView.findViewById(R.id.ivthumb);
            TextView nameView = (TextView) itemView.findViewById(R.id.tvname);
            TextView infoView = (TextView) itemView.findViewById(R.id.tvinfo);
            TextView authorView = (TextView) itemView.findViewById(R.id.tvauthor);

            View line = itemView.findViewById(R.id.line);
            // Only the last row hides its divider. With 3 books, rows 0 and 1 show it and row 2
            // hides it.
            line.setVisibility(i == (size - 1) ? View.GONE : View.VISIBLE);

            loadImage(HttpUtils.resourceUrl(book.cover), thumbView);
            nameView.setText(book.booktitle);
            infoView.setText(book.Introduction);
            authorView.setText(book.author);

            itemView.setTag(book);
            itemView.setOnClickListener(itemClickListener);

            container.addView(itemView);
        }
    }

    /**
     * One inflated row per book, in place of an earlier load's. Dividers are hidden on every row.
     */
    private void bindOverBooks(LinearLayout container, List<SBook> books) {
        container.removeAllViews();
        for (int i = 0, size = books.size(); i < size; i++) {
            SBook book = books.get(i);
            View itemView = layoutInflater.inflate(R.layout.recommend_book_item4, null);

            TextView nameView = (TextView) itemView.findViewById(R.id.tvname);
            TextView infoView = (TextView) itemView.findViewById(R.id.tvinfo);
            TextView authorView = (TextView) itemView.findViewById(R.id.tvauthor);
            TextView lengthView = (TextView) itemView.findViewById(R.id.booklength);
            TextView labelView = (TextView) itemView.findViewById(R.id.tvbianqian);

            View line = itemView.findViewById(R.id.line);
            line.setVisibility(View.GONE);

            nameView.setText(book.booktitle);
            infoView.setText(book.Introduction);
            authorView.setText(book.author);
            labelView.setText(book.readLable);
            // Shows length in units of ten thousand with one decimal. Example: booklength 123456
            // becomes 12.3456, shown as "12.3" followed by 万. The "#.0" pattern drops a leading
            // zero, so 5000 shows as ".5".
            DecimalFormat df = new DecimalFormat("#.0");
            lengthView.setText(df.format(book.booklength / 10000.0f) + "万");

            itemView.setTag(book);
            itemView.setOnClickListener(itemClickListener);

            container.addView(itemView);
        }
    }

    @Override
    public void onDestroyView() {
        // The latest request is cancelled before the base teardown.
        HttpUtils.cancel(requestHandle);
        super.onDestroyView();
    }

}
