/*
 * Runs when the user confirms leaving the account on the me page. It logs the bookshelf out,
 * clears the app's user and empties the file cache, in that order.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.BookShelf;

class LogoutConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SimpleCallback {

    final UserFragmentClickListener listener;

    LogoutConfirmListener(UserFragmentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        BookShelf.getInstance(listener.fragment.activity).logout();
        // 清除用户
        App.updateUser(null);
        // 清除缓存
        FileCache.getInstance(listener.fragment.activity).clear();
    }
}
