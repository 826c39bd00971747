/*
 * Fills one shelf row from an SBook and the fragment's shared state. bind is empty and
 * bindPosition does all the work. It tags the row and its three action views with the book so the
 * shared listeners can find it, adds the update badge to the title, formats update and read times,
 * and shows a progress wheel for unfinished downloads. The store is read through owner.bookDao on
 * each bind, so notifyDataSetChanged alone refreshes rows after the store changes.
 */
package com.bravedor.reader.app.ui;

import android.text.SpannableString;
import android.text.Spanned;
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
  View rowView;
  ImageView expandToggle;
  View expandable;
  View detailView;
  View updateView;
  View deleteView;
  ImageView thumbView;
  TextView titleView;
  TextView authorView;
  TextView timeView;
  TextView infoView;
  View progressView;
  ProgressWheel progressWheel;

  public BookViewHolder(BookShelfFragment owner, View view) {
    super(view);
    this.owner = owner;
    rowView = findView(R.id.item);
    expandToggle = (ImageView) findView(R.id.expandable_toggle_button);
    expandable = findView(R.id.expandable);
    detailView = findView(R.id.vdetail);
    updateView = findView(R.id.vupdate);
    deleteView = findView(R.id.vdelete);
    thumbView = (ImageView) findView(R.id.ivthumb);
    titleView = (TextView) findView(R.id.tvtitle);
    authorView = (TextView) findView(R.id.tvauthor);
    timeView = (TextView) findView(R.id.tvtime);
    infoView = (TextView) findView(R.id.tvinfo);
    progressView = findView(R.id.vprogress);
    progressWheel = (ProgressWheel) findView(R.id.progress);
  }

  @Override
  public void bind(SBook book) {

  }

  @Override
  public void bindPosition(int position, SBook book) {
    rowView.setTag(book);
    rowView.setOnClickListener(owner.itemClickListener);
    // The title gets three trailing spaces, and the badge replaces the middle one. For a
    // 4-character title the length is 7, so the span covers index 5 to 6, leaving one space on
    // each side. A null title shows as "null".
    if (owner.bookDao.hasUpdate(book.getId())) {
      StringBuilder builder = new StringBuilder(String.valueOf(book.getBooktitle()));
      builder.append("   ");
      SpannableString ss = new SpannableString(builder.toString());
      int len = ss.length();
      // 指定更新span始末位置 int flags
      ss.setSpan(owner.updateSpan, len - 2, len - 1,
          // SPAN_EXCLUSIVE_EXCLUSIVE
          // spans that share matching endpoints will not span over
          // newly inserted text
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      titleView.setText(ss);
    } else {
      titleView.setText(book.getBooktitle());
    }
    loadImage(HttpUtils.resourceUrl(book.getCover()), thumbView);
    // 作者
    authorView.setText(new StringBuilder(String.valueOf(book.getAuthor())).append(" 著").toString());

    // A missing update time leaves this line empty. Otherwise it reads the relative time plus 更新,
    // followed by the latest chapter title when one is set.
    Long updateTime = book.getLastUpdateTime();
    String updateInfo;
    if (updateTime == null) {
      updateInfo = "";
    } else {
      updateInfo =
          new StringBuilder(String.valueOf(RelativeTimeFormatter.formatRelativeTime(updateTime)))
              .append(" 更新 ")
              .toString();
      if (!AppUtils.isEmpty(book.lastUpdateTitle)) {
        updateInfo = new StringBuilder(updateInfo).append(book.lastUpdateTitle).toString();
      }
    }
    timeView.setText(updateInfo);

    BookCase bookCase = owner.bookDao.getBookCase(book.getId());
    String read;
    // A book counts as read only when its BookCase has a positive cid and a mark time; that mark
    // time is then shown as a relative time.
    if (bookCase == null || bookCase.getCid() == null || bookCase.getCid() <= 0
        || bookCase.getMarktime() == null) {
      read = "未读过";
    } else {
      read = new StringBuilder(String.valueOf(RelativeTimeFormatter.formatRelativeTime(bookCase.getMarktime())))
          .append("读过")
          .toString();
    }
    infoView.setText(read);

    detailView.setTag(book);
    detailView.setOnClickListener(owner.detailClickListener);

    updateView.setTag(book);
    updateView.setOnClickListener(owner.downloadClickListener);

    deleteView.setTag(book);
    deleteView.setOnClickListener(owner.deleteClickListener);

    // The progress view stays hidden unless a download task exists that has neither failed nor
    // succeeded.
    int visibility = View.GONE;
    DownloadObject task = owner.downloadManager.getTask(book.id);
    if (task != null) {
      // 未失败且未完成时显示进度
      if(task.status != DownloadStatus.fail && task.status != DownloadStatus.success) {
        // Integer percent, so 250 of 1000 bytes gives 25. totalBytes must be non-zero; the
        // product is a long, so large files do not overflow it.
        int progress = (int) (task.downloadedBytes * 100L / task.totalBytes);
        // An active download below 1% is shown as 1%, so the wheel never looks empty while
        // running.
        if(progress < 1){
          progress = 1;
        }
        progressWheel.setText(progress + "%");
        // The wheel takes degrees: 25% becomes 90 and 100% becomes 360.
        progressWheel.setProgress((int) (progress * 3.6));
        visibility = View.VISIBLE;
      }
    }
    progressView.setVisibility(visibility);
  }
}
