/*
 * Logs out from the settings screen once the dialog is confirmed. It finishes the settings
 * activity and clears the bookshelf login, the app's user and the file cache, then brings
 * MainActivity2 back.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.BookShelf;

class SettingsLogoutListener implements com.afollestad.materialdialogs.MaterialDialog.SimpleCallback {

    final SettingActivity1 activity;

    SettingsLogoutListener(SettingActivity1 settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        activity.finish();
        // 清除书架数据
        BookShelf.getInstance(activity.activity).logout();
        // 清除用户
        App.updateUser(null);
        // 清除缓存
        FileCache.getInstance(activity.activity).clear();
        // 页面跳转
        Intent intent = new Intent(activity, MainActivity2.class);
        // CLEAR_TOP closes every activity above an existing MainActivity2 in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("item", "1");
        activity.startActivity(intent);
    }
}
