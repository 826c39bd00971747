/*
 * Payment requests: card types are fetched with a GET carrying fresh common values, while the two
 * confirm calls post a CommonParams the caller has filled.
 */
package com.bravedor.reader.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

public class PayApi extends ApiBase{

  private static PayApi instance = new PayApi();

  public static PayApi getInstance(Context c) {
    if (instance.context == null) {
      instance.context = c.getApplicationContext();
    }
    return instance;
  }

  private Context context;

  private PayApi() {
  }

  public RequestHandle getCardType(AsyncHttpResponseHandler h){
    final CommonParams params=new CommonParams();
    return get("qw/cardType", params, h);
  }

  /**
   * payConfirm and qwPayConfirm differ only in path, and every payment field comes from the
   * caller.
   */
  public RequestHandle payConfirm(CommonParams params,AsyncHttpResponseHandler h){
    return post("Pay/PayConfirm", params, h);
  }

  public RequestHandle qwPayConfirm(CommonParams params,AsyncHttpResponseHandler h){
    return post("qw/PayConfirm", params, h);
  }
}
