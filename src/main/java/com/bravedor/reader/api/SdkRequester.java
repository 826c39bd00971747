/*
 * Turns relative API paths into full URLs under a base that includes the app version code, then
 * sends them through the client shared from BaseRequester.
 */
package com.bravedor.reader.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.bravedor.reader.util.Logger;

public class SdkRequester extends BaseRequester {

  /**
   * Computed once at class load from CommonParams.getVersionCode, so version 12 puts every path
   * under a /12/ segment.
   */
  private static final String baseUrl = "https://api.reader-app.example/" + CommonParams.getVersionCode() + "/";

  public static String fullUrl(String path) {
    return baseUrl + path;
  }

  public static RequestHandle get(String path, RequestParams params, AsyncHttpResponseHandler h) {
    String url = fullUrl(path);
    // parameters carry the session token, so only the url is logged
    Logger.debug(url);
    return send(url, params, h);
  }

  public static RequestHandle sendRaw(String url, RequestParams params, AsyncHttpResponseHandler h) {
    return send(url, params, h);
  }

  /**
   * Unlike get, post logs nothing before sending.
   */
  public static RequestHandle post(String path, RequestParams params, AsyncHttpResponseHandler h) {
    String url = fullUrl(path);
    return client.post(url, params, h);
  }

}
