/*
 * Holds the single static AsyncHttpClient that SdkRequester uses for both GET and POST, so every
 * API call goes through the same client.
 */
package com.bravedor.reader.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

public class BaseRequester {

  static AsyncHttpClient client=new AsyncHttpClient();

  public static RequestHandle send(String url, RequestParams params, AsyncHttpResponseHandler h) {
    return client.get(url, params, h);
  }

}
