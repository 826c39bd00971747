/*
 * Binds one shelf row to a book. The row shows the title (with an update tag image when the stored
 * record marks an update), cover, author, latest chapter update time, last read time, three
 * slide-out buttons and a download progress wheel. Values come from the book and from the
 * fragment's store and download manager at bind time. The click listeners read the book back from
 * the tags set here.
 */
package com.bravedor.reader.app.ui.newui;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.DownloadObject;
import com.bravedor.reader.download.DownloadStatus;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.RelativeTimeFormatter;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.widget.ProgressWheel;

class BookViewHolder extends BaseViewHolder<SBook> {
    final BookShelfFragment owner;

    public BookViewHolder(final BookShelfFragment owner, View root) {
        super(root);
        this.owner = owner;
    }

    /**
     * Field initializers run after super(root) returns, so findView already has the row view to
     * search.
     */
    View itemLayout = findView(R.id.item);

    ImageView expandToggle = findView(R.id.expandable_toggle_button);
    View expandPanel = findView(R.id.expandable);
    View detailButton = findView(R.id.vdetail);
    View updateButton = findView(R.id.vupdate);
    View deleteButton = findView(R.id.vdelete);

    ImageView thumbView = findView(R.id.ivthumb);
    TextView titleView = findView(R.id.tvtitle);
    TextView authorView = findView(R.id.tvauthor);
    TextView timeView = findView(R.id.tvtime);
    TextView infoView = findView(R.id.tvinfo);
    View progressLayout = findView(R.id.vprogress);
    ProgressWheel progressWheel = findView(R.id.progress);

    @Override
    public void bindPosition(int position, SBook book) {
        itemLayout.setTag(book);
        itemLayout.setOnClickListener(owner.itemClickListener);

        boolean hasUpdate = owner.bookDao.hasUpdate(book.getId());
        if (hasUpdate) {
            // Three spaces are appended and the image span covers the middle one. Example: the
            // title Abc gives length 6 and a span from 4 to 5, so the tag image sits one space
            // after the title with one space behind it.
            SpannableString spanString = new SpannableString(book.getBooktitle() + "   ");
            int lastChar = spanString.length();
            // The same updateTagSpan object from the fragment is set on every marked row's text.
            spanString.setSpan(owner.updateTagSpan, lastChar - 2, lastChar - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spanString);
        } else {
            titleView.setText(book.getBooktitle());
        }

        loadImage(HttpUtils.resourceUrl(book.getCover()), thumbView);
        authorView.setText(book.getAuthor() + " 著");

        Long lastUpdateTime = book.getLastUpdateTime();
        // Without an update time the line stays empty, even when a latest chapter title exists.
        // Otherwise the chapter title, when non-empty, follows the relative time.
        String updateString = lastUpdateTime == null ? "" :
                RelativeTimeFormatter.formatRelativeTime(lastUpdateTime) + " 更新 ";
        if (lastUpdateTime != null && !AppUtils.isEmpty(book.lastUpdateTitle)) {
            updateString += book.lastUpdateTitle;
        }
        timeView.setText(updateString);

        BookCase bc = owner.bookDao.getBookCase(book.getId());
        String infoString = "未读过";
        // This is the same test that sortBooksByMarkTime uses, so the read time shown matches the
        // time the shelf is sorted by.
        if (bc != null && bc.getCid() != null && bc.getCid() > 0 && bc.getMarktime() != null) {
            infoString = RelativeTimeFormatter.formatRelativeTime(bc.getMarktime()) + "读过";
        }
        infoView.setText(infoString);

        /// 按钮功能处理
        detailButton.setTag(book);
        detailButton.setOnClickListener(owner.cacheClickListener);
        updateButton.setTag(book);
        updateButton.setOnClickListener(owner.downloadClickListener);
        deleteButton.setTag(book);
        deleteButton.setOnClickListener(owner.deleteClickListener);

        int visibility = View.GONE;
        DownloadObject task = owner.downloadManager.getTask(book.id);
        // Progress shows only for a task that exists and has neither failed nor finished. Every
        // other case hides the layout, so a reused row view keeps no earlier progress.
        if (task != null && task.status != DownloadStatus.fail && task.status != DownloadStatus.success) {
            // 100L makes the multiplication run in long arithmetic before the division, and the
            // cast truncates. Example: 512 of 2048 bytes gives 25%. A started task under 1% is
            // shown as 1%.
            int percent = (int) (task.downloadedBytes * 100L / task.totalBytes);
            if (percent < 1) {
                percent = 1;
            }
            progressWheel.setText(percent + "%");
            // The wheel takes 0 to 360 here: 25% times 3.6 gives 90.
            progressWheel.setProgress((int) (percent * 3.6));
            visibility = View.VISIBLE;
        }
        progressLayout.setVisibility(visibility);
    }

    @Override
    public void bind(SBook model) {

    }
}
