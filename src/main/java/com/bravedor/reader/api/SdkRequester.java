package com.bravedor.reader.api;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;
import com.bravedor.reader.util.Logger;

public class SdkRequester extends BaseRequester {

  private static final String baseUrl = "http://api.reader-app.example/" + CommonParams.getVersionCode() + "/";

  private static String fullUrl(String path) {
    return baseUrl + path;
  }

  public static t get(String path, u params, g h) {
    String url = fullUrl(path);
    // parameters carry the session token, so only the url is logged
    Logger.debug(url);
    return send(url, params, h);
  }

  public static t sendRaw(String url, u params, g h) {
    return send(url, params, h);
  }

  public static t post(String path, u params, g h) {
    String url = fullUrl(path);
    return client.b(url, params, h);
  }

}
