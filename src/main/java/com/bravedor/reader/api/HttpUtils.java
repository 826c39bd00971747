package com.bravedor.reader.api;

import com.b.a.a.a_2;
import com.b.a.a.t;
import com.bravedor.reader.util.AppUtils;

public final class HttpUtils {

  private static a_2 client=new a_2();

  public static a_2 getClient() {
    return client;
  }

  public static String siteUrl(String path) {
    return AppUtils.isEmpty(path) ? "" : "http://static.reader-app.example" + path;
  }

  public static String resourceUrl(String path) {
    return AppUtils.isEmpty(path) ? "" : "http://static.reader-app.example" + path.replace(".", "_s.");
  }

  public static void cancel(t ... requests){
    for(t r:requests){
      if(r!=null && !r.a()){
        r.a(true);
      }
    }
  }
}
