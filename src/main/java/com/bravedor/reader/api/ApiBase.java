/*
 * Base class for the API classes: get and post pass a relative path through resolvePath and on to
 * SdkRequester, and getAbsolute skips both.
 */
package com.bravedor.reader.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

public class ApiBase {



  protected RequestHandle post(String path, RequestParams params, AsyncHttpResponseHandler h) {
    return SdkRequester.post(resolvePath(path), params, h);
  }

  protected RequestHandle get(String path, RequestParams params, AsyncHttpResponseHandler h) {
    return SdkRequester.get(resolvePath(path), params, h);
  }

  /**
   * Identity hook that a subclass can override to rewrite every relative path before the versioned
   * base URL is added.
   */
  protected String resolvePath(String path) {
    return path;
  }

  protected RequestHandle getAbsolute(String url, RequestParams params, AsyncHttpResponseHandler h) {
    return SdkRequester.sendRaw(url, params, h);
  }

}
