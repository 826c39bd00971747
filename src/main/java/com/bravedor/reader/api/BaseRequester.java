package com.bravedor.reader.api;

import com.b.a.a.a_2;
import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

public class BaseRequester {

  static a_2 client=new a_2();

  public static t send(String url, u params, g h) {
    return client.a(url, params, h);
  }

}
