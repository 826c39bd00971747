package com.bravedor.reader.api;

import android.content.Context;

import com.b.a.a.g;
import com.b.a.a.t;

public class BookApi extends ApiBase {

  private static BookApi instance = new BookApi();

  public static BookApi getInstance(Context c) {
    if (instance.context == null) {
      instance.context = c.getApplicationContext();
    }
    return instance;
  }

  private Context context;

  private BookApi() {
  }

  public t getAllBooks(int pageIndex, int t, int d, int c, int u, int l, int s, int o, g h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    params.a("t", t);
    params.a("d", d);
    params.a("c", c);
    params.a("u", u);
    params.a("l", l);
    params.a("s", s);
    params.a("o", o);
    return get("book/all", params, h);
  }

  public t getTopBooks(int pageIndex, int id, g h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    params.a("id", id);
    return get("book/top", params, h);
  }

  public t getTopicList(int pageIndex, long bid, long cid, g h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    params.a("bid", bid);
    params.a("cid", cid);
    params.a("pagesize", "5");
    return get("book/topic", params, h);
  }

  public t getReplyList(int pageIndex, long tid, g h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    params.a("tid", tid);
    return get("book/reply", params, h);
  }

  public t searchBooks(int pageIndex, String t, int s, g h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    params.a("t", t);
    params.a("s", s);
    return get("book/search", params, h);
  }

  public t searchQw(int pageIndex, String l, String t, g h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    if (t != null && !"0".equals(t)) {
      params.a("t", t);
    } else {
      params.a("l", l);
    }
    return get("qw/search", params, h);
  }

  public t buyProp(long bid, int num, int iType, String area, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    params.a("num", num);
    params.a("iType", iType);
    params.a("area", area);
    return get("book/Prop", params, h);
  }

  public t getContent(long bid, long cid, int next, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    params.a("cid", cid);
    params.a("next", next);
    return get("book/content", params, h);
  }

  public t addReply(long bid, long tid, String content, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    params.a("tid", tid);
    params.a("content", content);
    return get("book/add_Reply", params, h);
  }

  public t addTopic(long bid, long cid, String title, String content, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    params.a("cid", cid);
    params.a("title", title);
    params.a("content", content);
    return get("book/add_Topic", params, h);
  }

  public t getChapters(long bid, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    return get("book/chapter", params, h);
  }

  public t buyChapter(long bid, String oids, boolean isAuto, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    params.a("cid", oids);
    params.a("isauto", isAuto+"");
    return get("book/buy_chapter", params, h);
  }

  public t getBookcase(g h) {
    final BookParams params = new BookParams();
    return get("book/bookcase", params, h);
  }

  public t getReading(int pageIndex, int pageSize, g h) {
    return getAbsolute("http://api.reader-app.example/qw/reading.ashx?PageIndex=" + pageIndex + "&PageSize=" + pageSize, null, h);
  }

  public t getBookInfo(long bid, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    return get("qw/info", params, h);
  }

  public t getQwSet(g h) {
    final BookParams params = new BookParams();
    return get("qw/set", params, h);
  }

  public t getRecommend(long bid, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    return get("book/Recomm", params, h);
  }

  public t getQwListSet(g h) {
    final BookParams params = new BookParams();
    return get("qw/listset", params, h);
  }

  public t download(long bid, g h){
    final BookParams params = new BookParams();
    params.a("bid", bid);
    return get("book/download", params, h);
  }

  public t getIndexTui(g h) {
    final BookParams params = new BookParams();
    return get("book/index_tui", params, h);
  }

  public t needBuyChapter(long bid, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    return get("book/need_buy_chapter", params, h);
  }

  public t getIndexTop(g h) {
    final BookParams params = new BookParams();
    return get("book/index_top", params, h);
  }

  public t getPropMore(long bid, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    return get("book/PropMore", params, h);
  }

  public t getSearchHot(g h) {
    final BookParams params = new BookParams();
    return get("book/search_hot", params, h);
  }

  public t getAbout(long bid, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    return get("book/about", params, h);
  }
}
