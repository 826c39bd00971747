/*
 * Preference screen built from the settings XML. It has a custom action-bar title that works as a
 * back control, swipe-back support, fade transitions when opening and closing, and statistics
 * hooks on pause and resume. Tapping the preference keyed pref_update checks the network and, if
 * it is available, starts the upgrade service.
 */
package com.bravedor.reader.app.ui;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.Navigator;
import com.tencent.stat.StatService;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class SettingsActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    private SwipeBackActivityHelper swipeBackHelper;
    protected TextView titleView;

    /**
     * Runs only on API 11 and later, where getActionBar exists. It hides the default title and
     * home icon and shows an inflated title view that carries the activity title and a back arrow.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getActionBar();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            View headerView = getLayoutInflater().inflate(
                    R.layout.actionbar_title, null);
            actionBar.setCustomView(headerView);

            titleView = (TextView) headerView.findViewById(R.id.title);
            titleView.setText(getTitle());
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back_white, 0, 0, 0);
            titleView.setOnClickListener(new SettingsClickListener(this));
        }
    }

    /**
     * Replaces the default list selector with the app's item background drawable.
     */
    private void setupListSelector() {
        ListView listView = getListView();
        listView.setSelector(R.drawable.bg_item_listview);
    }

    /**
     * Offline, it shows the network-unavailable toast and does nothing else; online, it shows a
     * checking toast and starts the upgrade service.
     */
    private void checkUpdate() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, R.string.network_unavailable);
        } else {
            AppUtils.showToast(this, "正在检查更新...");
            Navigator.startUpgradeService(this, true);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // This is called whenever the preference changes.
    }

    /**
     * Public way to close the screen; it goes through the finish override below, so the fade-out
     * applies.
     */
    public void exit() {
        finish();
    }

    /**
     * Every activity started from here fades in while this one plays the hold animation.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    /**
     * overridePendingTransition is called right after finish so it replaces the default exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.abc_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper's onActivityCreate() runs in onCreate and onPostCreate() in onPostCreate.
        // That order follows the activity lifecycle, so the two calls must not be swapped.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
        setTitle("设置");

        // Preferences are added before setupListSelector, which styles the list that getListView
        // returns.
        addPreferencesFromResource(R.xml.settings);
        setupActionBar();
        setupListSelector();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the Tencent statistics service; it pairs with the call in onResume.
        StatService.onPause(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackHelper != null) {
            swipeBackHelper.onPostCreate();
        }
    }

    /**
     * Deprecated framework callback, used here to react to the update entry; every click still
     * falls through to the default handling.
     */
    @Override
    @Deprecated
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
                                         Preference preference) {
        String key = preference.getKey();
        // Only pref_update triggers an action here; other keys go straight to the superclass.
        if (key.equals("pref_update")) {
            checkUpdate();
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
