/*
 * Handles the row's update button: it reads the tagged SBook and asks the download manager to
 * confirm a fresh download by its title and id. BookViewHolder then reads that task's progress on
 * each bind.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.db.SBook;

class DownloadBookClickListener implements View.OnClickListener {
    final BookShelfFragment owner;

    DownloadBookClickListener(final BookShelfFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook) v.getTag();

        owner.listView.isSlideOpen();

        owner.downloadManager.confirmRedownload(book.booktitle, book.id);
    }
}
