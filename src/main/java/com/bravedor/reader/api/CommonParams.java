package com.bravedor.reader.api;

import com.b.a.a.u;
import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.AppUtils;

public class CommonParams extends u {

  private static App app = App.getInstance();

  private static String deviceId;
  private static int versionCode;

  public static void setDeviceId(String did) {
    saveSetting("DEVICE_ID", did);
  }

  public static void setToken(String token) {
    saveSetting("TOKEN", token);
  }

  private static void saveSetting(String key, String value) {
    AppUtils.putSetting(app, key, value);
  }

  public static int getVersionCode() {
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
    a("channel_id", app.getString(R.string.channel_id));
    a("device_id", loadSetting("DEVICE_ID"));
    Long uid = App.getUser().getUid();
    if (uid != null) {
      a("uid", String.valueOf(uid));
    }
    a("token", getToken());
  }

  public void setPageIndex(int page) {
    a("pageindex", page);
  }

}
