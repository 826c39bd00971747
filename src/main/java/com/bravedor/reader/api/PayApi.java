package com.bravedor.reader.api;

import android.content.Context;

import com.b.a.a.g;
import com.b.a.a.t;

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

  public t getCardType(g h){
    final CommonParams params=new CommonParams();
    return get("qw/cardType", params, h);
  }

  public t payConfirm(CommonParams params,g h){
    return post("Pay/PayConfirm", params, h);
  }

  public t qwPayConfirm(CommonParams params,g h){
    return post("qw/PayConfirm", params, h);
  }
}
