/*
 * Broadcast receiver owned by the shelf fragment: any broadcast it gets reloads the shelf from
 * local storage only, with no cloud request after it. The fragment unregisters it in onDestroy.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.BookShelfReceiver;

class BookShelfUpdateReceiver extends BookShelfReceiver {
    final BookShelfFragment owner;

    BookShelfUpdateReceiver(final BookShelfFragment fragment, Context context) {
        super(context);
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.loadLocalBooks(false);
    }
}
