/*
 * Activity with no layout of its own that hosts one dialog about an app upgrade, described by the
 * UpgradeInfo passed under EXTRA_DATA. On its first resume it compares the offered version code
 * with the installed one and shows either an install dialog or an up-to-date notice. Dismissing
 * either dialog finishes the activity. Package-visible helpers return the download file, check a
 * downloaded APK's version and install it.
 */
package com.bravedor.reader.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravedor.reader.R;
import com.bravedor.reader.model.UpgradeInfo;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.FileUtils;

import java.io.File;

public class UpgradeActivity extends Activity {
    /**
     * Makes onResume show the dialog once, not again each time the activity returns to the
     * foreground.
     */
    private boolean dialogShown = false;
    UpgradeInfo upgradeInfo;
    /**
     * Closing either dialog ends the activity, so it is never left open with nothing on screen.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            finish();
        }
    };

    private int getCurrentVersionCode() {
        return AppUtils.getVersionCode(this);
    }

    private MaterialDialog.Callback buttonCallback = new UpgradeDialogCallback(this);

    /**
     * Reads the version code from the APK file without installing it. It returns false when the
     * file cannot be parsed, and true when the code is at least the offered one, so a file at 42
     * against an offered 42 passes.
     */
    final boolean isApkNewer(File apkFile) {
        String filePath = apkFile.getAbsolutePath();
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(
                filePath, 0);
        return packageInfo != null && packageInfo.versionCode >= upgradeInfo.versionCode;
    }

    /**
     * Not cancelable, so only its buttons close it. The window is stretched to full width and
     * placed at the bottom with a slide-up animation before show() is called.
     */
    private void showUpgradeDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this).
                title(upgradeInfo.title).
                content(upgradeInfo.content).
                positiveText("安装").
                negativeText("取消").
                positiveColorRes(R.color.text_color_pink).
                cancelable(false).
                callback(buttonCallback).
                build();
        dialog.setOnDismissListener(dismissListener);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.DialogAnimation_SlideUp;
        dialog.show();
    }

    final void installApk(File file) {
        AppUtils.installApk(this, file);
    }

    private void showLatestDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this).
                content("当前已经是最新版本").
                positiveText("确定").
                build();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /**
     * Makes sure the public Downloads directory exists and returns a file in it named from the APK
     * URL; the file itself is not created here.
     */
    final File getDownloadFile() {
        File file = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        file.mkdirs();
        String name = FileUtils.getFileName(upgradeInfo.apkUrl);
        return new File(file, name);
    }

    /**
     * No content view is set; only the UpgradeInfo is read here, and onResume reads its version
     * code without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        upgradeInfo = (UpgradeInfo) intent
                .getSerializableExtra("EXTRA_DATA");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!dialogShown) {
            dialogShown = true;
            int versionCode = upgradeInfo.versionCode;
            int currentCode = getCurrentVersionCode();
            // The test is strictly greater, so an offered code equal to the installed one counts
            // as up to date: offered 42 with installed 42 shows the latest-version notice.
            boolean isNewVersion = (versionCode > currentCode);
            if (isNewVersion) {
                showUpgradeDialog();
            } else {
                showLatestDialog();
            }
        }
    }
}
