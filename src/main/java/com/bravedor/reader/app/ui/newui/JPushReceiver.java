/*
 * Handles JPush broadcasts. Each intent first goes through formatExtras, which rebuilds the static
 * bookId and bookTitle from the extras JSON. onReceive then dispatches on the action, and most
 * actions are only logged. An opened notification that carries both values starts ReaderActivity
 * when the app is in the foreground, otherwise WelcomeActivity, both with the notification's
 * extras plus the parsed id and title. Any exception during handling is caught and logged.
 */
package com.bravedor.reader.app.ui.newui;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.WelcomeActivity;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * Filled by formatExtras from the "bid" and "booktitle" JSON keys. formatExtras empties them
     * first, so an opened notification without those keys opens nothing.
     */
    static String bookTitle = "";
    static String bookId = "";

    /**
     * Tag shared by every Log call in this receiver.
     */
    static String logTag = "VVVV";

    /**
     * Builds a readable key/value dump of the bundle, reading each key with the getter that fits
     * it: int for the notification id, boolean for connection change, string otherwise. The extras
     * JSON is expanded per inner key. For example, {"bid":"42","booktitle":"Hi"} adds two lines
     * and sets bookId "42" and bookTitle "Hi".
     */
    private static String formatExtras(Bundle bundle) {
        bookTitle = "";
        bookId = "";
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extras string is skipped. A missing one gives null here and throws,
                // which onReceive's catch logs before it stops handling.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(logTag, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String extraKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                extraKey + " - " + json.optString(extraKey) + "]");
                        // optString yields "" when the value is absent. The two keys are checked
                        // independently, so their order in the JSON does not matter.
                        if (extraKey.equals("bid")) {
                            bookId = json.optString(extraKey);
                        }
                        if (extraKey.equals("booktitle")) {
                            bookTitle = json.optString(extraKey);
                        }

                    }
                } catch (JSONException e) {
                    // Parsing fails in the JSONObject constructor before any key is read, so both
                    // values stay empty.
                    Log.e(logTag, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Logs the non-blank extras text and parses it as JSON. A parse failure is ignored.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        Log.i(logTag, "进入processCustomMessage方法");
        bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (json != null && !"".equals(json.trim())) {

            try {
                Log.i(logTag, "JOSN:" + json);
                JSONObject extrasJson = new JSONObject(json);
                if (extrasJson != null) {
                    extrasJson.length();

                }

            } catch (JSONException e) {

            }
        }
    }

    /**
     * The app counts as foreground when the top activity class name starts with this package name.
     * For example, "com.bravedor.reader.app.ui.ReaderActivity" starts with
     * "com.bravedor.reader".
     */
    public boolean isAppForeground(Context  context)
    {
        String  packageName =getAppPackageName(context);
        String  topActivityClassName =getTopActivityClassName(context);
        System.out. println ( "packageName="+packageName+",topActivityClassName="+topActivityClassName);
        if  (packageName  !=  null && topActivityClassName !=  null && topActivityClassName.startsWith(packageName))  {
            System.out. println ( "---> isRunningForeGround" );
            return  true ;
        }  else  {
            System.out. println ( "---> isRunningBackGround" );
            return  false ;
        }
    }

    /**
     * Asks only for the single top running task. Returns null when the app has no task.
     */
    public String  getTopActivityClassName(Context  context) {
        ActivityManager activityManager =
                (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE  )) ;
        List<ActivityManager.RunningTaskInfo> runningTaskInfos =   activityManager.getRunningTasks(1) ;
        if  (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ComponentName topActivity=runningTaskInfos.get(0).topActivity;
            return  topActivity.getClassName();
        }  else  {
            return  null;
        }
    }



    public String  getAppPackageName(Context  context) {
        return  context.getPackageName();
    }

    /**
     * formatExtras must run before the action checks, because the opened-notification branch reads
     * the bookId and bookTitle it sets for this intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            formatExtras(bundle);


            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d(logTag, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d(logTag, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                processCustomMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d(logTag, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d(logTag, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d(logTag, "[MyReceiver] 用户点击打开了通知");
                // Both values must be non-empty. A notification missing either key opens nothing.
                if(bookTitle!=null&&!"".equals(bookTitle)&&bookId!=null&&!"".equals(bookId)) {
                    if(isAppForeground(context))
                    {
                        // A non-numeric "bid" makes Long.parseLong throw. The outer catch logs it,
                        // and no screen opens.
                        bundle.putLong("EXTRA_BOOK_ID", Long.parseLong(bookId));
                        bundle.putString("EXTRA_TITLE", bookTitle);
                        Intent readerIntent = new Intent(context, ReaderActivity.class);
                        readerIntent.putExtras(bundle);
                        // NEW_TASK is needed because a receiver's context is not an activity.
                        // CLEAR_TOP removes activities above an existing ReaderActivity in that
                        // task.
                        readerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(readerIntent);
                    }
                    else
                    {
                        // When the app is not in the foreground, the same id and title go to
                        // WelcomeActivity instead of straight to the reader.
                        Intent welcomeIntent = new Intent(context, WelcomeActivity.class);
                        bundle.putLong("EXTRA_BOOK_ID", Long.parseLong(bookId));
                        bundle.putString("EXTRA_TITLE", bookTitle);
                        welcomeIntent.putExtras(bundle);
                        welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(welcomeIntent);

                    }
                }


            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d(logTag, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Read from the intent directly, with false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w(logTag, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(logTag, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(logTag, "[MyReceiver] 处理推送失败", e);
        }
    }

}
