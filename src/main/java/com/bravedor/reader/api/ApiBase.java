package com.bravedor.reader.api;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

public class ApiBase {



  protected t post(String path, u params, g h) {
    return SdkRequester.post(resolvePath(path), params, h);
  }

  protected t get(String path, u params, g h) {
    return SdkRequester.get(resolvePath(path), params, h);
  }

  protected String resolvePath(String path) {
    return path;
  }

  protected t getAbsolute(String url, u params, g h) {
    return SdkRequester.sendRaw(url, params, h);
  }

}
