/*
 * Splash screen that fades its icon in and, two seconds after each resume, opens the main
 * activity, passing on this activity's extras. The pending start is removed on pause and posted
 * again on resume, so leaving the screen pushes the switch back. Back presses are ignored.
 */
package com.bravedor.reader.app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.newui.MainActivity2;
import com.bravedor.reader.util.Logger;
import com.tencent.stat.StatService;

public class WelcomeActivity extends Activity {
    View iconView;
    private View rootView;
    private final Runnable startRunnable = new WelcomeStartRunnable(this);

    /**
     * On API 14 and later, it makes the icon transparent and posts WelcomeSlideInRunnable 10 ms
     * later; on older versions the icon stays as laid out.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void fadeInIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            iconView.setAlpha(0.0F);
            iconView.postDelayed(new WelcomeSlideInRunnable(this), 10L);
        }
    }

    /**
     * Left empty, so back does nothing while the splash waits.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Copies any extras into the new intent, starts the main activity with CLEAR_TOP and NEW_TASK,
     * and calls finish() so the splash does not stay on the back stack.
     */
    final void goToMain() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        Intent targetIntent = new Intent(this, MainActivity2.class);
        if (extras != null) {
            targetIntent.putExtras(extras);
        }
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(targetIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        rootView = findViewById(R.id.rootcontent);
        iconView = findViewById(R.id.ivicon);
        // If the statistics service fails to start, the failure is logged and the splash goes on.
        try {
            StatService.startStatService(this, "onCreate", "");
        } catch (Exception e) {
            Logger.error("MTA start fail");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fadeInIcon();
        // Posted on the root view with 2000 ms counted from this resume.
        rootView.postDelayed(startRunnable, 2000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The next onResume posts the start again.
        rootView.removeCallbacks(startRunnable);
    }

}
