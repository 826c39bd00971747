/*
 * Scrolling right-side reader menu with home, bookshelf and comment buttons and a list of other
 * books. The three buttons share one MenuClickListener. Every book row shares one
 * BookTagClickListener. Both listeners are built with this menu. The title and book list stay
 * hidden until setBooks fills them. Each row is tagged with its SBook.
 */
package com.bravedor.reader.widget;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.util.RelativeTimeFormatter;

import java.util.List;

/**
 * 右侧的菜单界面
 * 
 * 
 */
public class ReaderRightMenu extends ScrollView {

    /**
     * Initialized before the constructor body runs, so both listeners exist when initViews
     * attaches them.
     */
    private View.OnClickListener menuClickListener = new MenuClickListener(this);
    private View.OnClickListener bookClickListener =
            new BookTagClickListener(this);

    /**
     * Package-private so the click listeners built with this menu can reach it.
     */
    ReaderActivity activity;
    private View bookshelfButton;// 书架按钮
    private View homeButton;// 首页按钮
    private View commentButton;
    private View titleView;
    private LinearLayout booksLayout;

    public ReaderRightMenu(ReaderActivity activity) {
        super(activity);
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        // Inflated with this view as the attached parent, so findViewById on this finds the
        // layout's children.
        LayoutInflater.from(activity).inflate(R.layout.menu_reader_right, this,
                true);

        homeButton = findViewById(R.id.vhome);
        bookshelfButton = findViewById(R.id.vbookshelf);
        commentButton = findViewById(R.id.vcomment);
        titleView = findViewById(R.id.vtitle);
        titleView.setVisibility(View.GONE);
        booksLayout = (LinearLayout) findViewById(R.id.vbooks);
        booksLayout.setVisibility(View.GONE);
        
        homeButton.setOnClickListener(menuClickListener);
        bookshelfButton.setOnClickListener(menuClickListener);
        commentButton.setOnClickListener(menuClickListener);
    }

    /**
     * An empty URL shows the placeholder image instead of starting a load.
     */
    protected void loadCover(String url, ImageView coverView) {
        if (AppUtils.isEmpty(url))
            coverView.setImageResource(R.drawable.empty_photo);
        else
            ImageLoader.displayImage(url, coverView);
    }

    /**
     * Each call replaces all rows, and the title and list are shown even for an empty list.
     */
    public void setBooks(List<SBook> books) {
        titleView.setVisibility(View.VISIBLE);
        booksLayout.setVisibility(View.VISIBLE);
        booksLayout.removeAllViews();
        
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view;
        ImageView coverImageView;
        TextView nameTextView;
        TextView stateTextView;
        TextView timeTextView;
        View lineView;

        int size = books.size();
        for (int i = 0; i < size; i++) {
            SBook book = books.get(i);

            // Inflated without a parent; the row is added to booksLayout at the end of the loop.
            view = inflater.inflate(R.layout.item_other_book, null);
            // 绑定UI
            coverImageView = (ImageView) view.findViewById(R.id.ivthumb);
            nameTextView = (TextView) view.findViewById(R.id.tvname);
            stateTextView = (TextView) view.findViewById(R.id.tvstate);
            timeTextView = (TextView) view.findViewById(R.id.tvtime);
            lineView = view.findViewById(R.id.line);

            // 最后一个item，隐藏分隔线
            lineView.setVisibility(i == size - 1 ? View.GONE : View.VISIBLE);

            // 加载封面
            Log.i("VVVV", "图片"+HttpUtils.resourceUrl(book.getCover()));
            // The cover path is turned into a full URL before loading.
            loadCover(HttpUtils.resourceUrl(book.cover), coverImageView);
            nameTextView.setText(book.booktitle);
            stateTextView.setText(book.state);

            // 设置最近更新时间
            long timeInMillis = AppUtils.toTimeMillis(book.lastUpdate);
            String timePrefix = RelativeTimeFormatter.formatRelativeTime(timeInMillis) + " 更新 ";

            String timeSuffix = AppUtils.isEmpty(book.lastUpdateTitle) ? ""
                    : book.lastUpdateTitle;

            timeTextView.setText(timePrefix + timeSuffix);

            // The tag is the book itself, so a click handler can read which book the row shows.
            view.setTag(book);
            view.setOnClickListener(bookClickListener);
            booksLayout.addView(view);
        }
    }

}
