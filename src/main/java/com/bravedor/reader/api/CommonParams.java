/*
 * Request parameters that every API call starts from. The constructor adds channel, device id,
 * user id and token, and static helpers keep the device id and token in app settings.
 */
package com.bravedor.reader.api;

import com.loopj.android.http.RequestParams;
import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.AppUtils;

public class CommonParams extends RequestParams {

  private static App app = App.getInstance();

  private static String deviceId;
  private static int versionCode;

  public static void setDeviceId(String did) {
    deviceId = did;
    saveSetting("DEVICE_ID", did);
  }

  public static void setToken(String token) {
    saveSetting("TOKEN", token);
  }

  private static void saveSetting(String key, String value) {
    AppUtils.putSetting(app, key, value);
  }

  public static int getVersionCode() {
    // Caches the version code only once it is positive; a zero or negative value is read again on
    // the next call.
    if (versionCode <= 0) {
      versionCode = AppUtils.getPackageInfo(app).versionCode;
    }
    return versionCode;
  }

  private static String loadSetting(String key) {
    return AppUtils.getSetting(app, key);
  }

  public static String getDeviceId() {
    if (deviceId == null) {
      deviceId = loadSetting("DEVICE_ID");
    }
    return deviceId;
  }

  public static String getToken() {
    return loadSetting("TOKEN");
  }

  public CommonParams(){
    put("channel_id", app.getString(R.string.channel_id));
    // Reads the saved device id from settings rather than the cached field.
    put("device_id", loadSetting("DEVICE_ID"));
    Long uid = App.getCurrentUser().getUid();
    // uid is sent only when the user has one; the token is read from settings on every
    // construction.
    if (uid != null) {
      put("uid", String.valueOf(uid));
    }
    put("token", getToken());
  }

  public void setPageIndex(int page) {
    put("pageindex", page);
  }

}
