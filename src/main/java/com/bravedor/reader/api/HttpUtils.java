/*
 * Static helpers for static-site URLs and for cancelling requests, with a client separate from
 * BaseRequester's.
 */
package com.bravedor.reader.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.bravedor.reader.util.AppUtils;

public final class HttpUtils {

  private static AsyncHttpClient client=new AsyncHttpClient();

  public static AsyncHttpClient getClient() {
    return client;
  }

  public static String siteUrl(String path) {
    return AppUtils.isEmpty(path) ? "" : "http://static.reader-app.example" + path;
  }

  public static String resourceUrl(String path) {
    // Inserts _s before the last dot of the final segment, so /img/cover.jpg becomes
    // /img/cover_s.jpg, while /a.b/c stays as is.
    return AppUtils.isEmpty(path) ? "" : "http://static.reader-app.example" + path.replaceFirst("\\.(?=[^./]*$)", "_s.");
  }

  /**
   * Skips null and finished handles; running requests are cancelled with interruption.
   */
  public static void cancel(RequestHandle ... requests){
    for(RequestHandle request:requests){
      if(request!=null && !request.isFinished()){
        request.cancel(true);
      }
    }
  }
}
