/*
 * Reloads the shelf from the local store when its BookShelfReceiver broadcast arrives. It passes
 * false, so no server sync follows the reload.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.BookShelfReceiver;

class BookShelfUpdateReceiver extends BookShelfReceiver {
    final BookShelfFragment owner;

    BookShelfUpdateReceiver(BookShelfFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.loadLocalBooks(false);
    }
}
