/*
 * Builds the book, chapter, comment and search requests. Each method fills a fresh BookParams,
 * which already carries the channel, device, user and token values, adds its own keys and passes
 * it to ApiBase.get with a relative path. Every call is an asynchronous GET: the caller can cancel
 * it through the returned RequestHandle, and the result arrives only through the handler. The
 * single instance is created eagerly and reached through getInstance.
 */
package com.bravedor.reader.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

public class BookApi extends ApiBase {

  private static BookApi instance = new BookApi();

  /**
   * Stores the application context only on the first call, so contexts from later callers are
   * never kept; the same instance is returned every time.
   */
  public static BookApi getInstance(Context c) {
    if (instance.context == null) {
      instance.context = c.getApplicationContext();
    }
    return instance;
  }

  private Context context;

  private BookApi() {
  }

  /**
   * Sends each filter under a one-letter key (t, d, c, u, l, s, o) exactly as given; no value is
   * range-checked here.
   */
  public RequestHandle getAllBooks(int pageIndex, int category, int subCategory, int freeOrVip, int updatedDays, int length, int status, int order, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    params.put("t", category);
    params.put("d", subCategory);
    params.put("c", freeOrVip);
    params.put("u", updatedDays);
    params.put("l", length);
    params.put("s", status);
    params.put("o", order);
    return get("book/all", params, h);
  }

  public RequestHandle getTopBooks(int pageIndex, int id, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    params.put("id", id);
    return get("book/top", params, h);
  }

  /**
   * Page size is fixed at 5 for topic lists, and the caller cannot change it.
   */
  public RequestHandle getTopicList(int pageIndex, long bid, long cid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    params.put("bid", bid);
    params.put("cid", cid);
    params.put("pagesize", "5");
    return get("book/topic", params, h);
  }

  public RequestHandle getReplyList(int pageIndex, long tid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    params.put("tid", tid);
    return get("book/reply", params, h);
  }

  /**
   * Unlike getAllBooks, key t here carries the search keyword text rather than a category number,
   * and s carries the caller's s value.
   */
  public RequestHandle searchBooks(int pageIndex, String keyword, int s, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    params.put("t", keyword);
    params.put("s", s);
    return get("book/search", params, h);
  }

  /**
   * Sends either the category or the keyword, never both: categoryId 3 gives t=3 and drops the
   * keyword, while null or 0 gives l=keyword.
   */
  public RequestHandle searchQw(int pageIndex, String keyword, String categoryId, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.setPageIndex(pageIndex);
    if (categoryId != null && !"0".equals(categoryId)) {
      params.put("t", categoryId);
    } else {
      params.put("l", keyword);
    }
    return get("qw/search", params, h);
  }

  public RequestHandle buyProp(long bid, int num, int iType, String area, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    params.put("num", num);
    params.put("iType", iType);
    params.put("area", area);
    return get("book/Prop", params, h);
  }

  public RequestHandle getContent(long bid, long cid, int next, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    params.put("cid", cid);
    params.put("next", next);
    return get("book/content", params, h);
  }

  public RequestHandle addReply(long bid, long tid, String content, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    params.put("tid", tid);
    params.put("content", content);
    return get("book/add_Reply", params, h);
  }

  public RequestHandle addTopic(long bid, long cid, String title, String content, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    params.put("cid", cid);
    params.put("title", title);
    params.put("content", content);
    return get("book/add_Topic", params, h);
  }

  public RequestHandle getChapters(long bid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    return get("book/chapter", params, h);
  }

  /**
   * oids goes out under cid as one string, so the caller has to join any list of chapter ids into
   * that string; isAuto becomes the text true or false.
   */
  public RequestHandle buyChapter(long bid, String oids, boolean isAuto, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    params.put("cid", oids);
    params.put("isauto", isAuto+"");
    return get("book/buy_chapter", params, h);
  }

  /**
   * Sends only the common values, so which bookcase comes back depends on the stored token and
   * uid.
   */
  public RequestHandle getBookcase(AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    return get("book/bookcase", params, h);
  }

  /**
   * Bypasses resolvePath, the versioned base URL and the common parameters. The query is built by
   * concatenation, so page 2 with size 20 gives PageIndex=2&PageSize=20, and no device or token
   * value is sent.
   */
  public RequestHandle getReading(int pageIndex, int pageSize, AsyncHttpResponseHandler h) {
    return getAbsolute("http://api.reader-app.example/qw/reading.ashx?PageIndex=" + pageIndex + "&PageSize=" + pageSize, null, h);
  }

  /**
   * Uses the qw path prefix, while most other calls here use book.
   */
  public RequestHandle getBookInfo(long bid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    return get("qw/info", params, h);
  }

  public RequestHandle getQwSet(AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    return get("qw/set", params, h);
  }

  public RequestHandle getRecommend(long bid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    return get("book/Recomm", params, h);
  }

  public RequestHandle getQwListSet(AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    return get("qw/listset", params, h);
  }

  /**
   * Like the other calls, this only queues a GET; the handler decides what to do with the returned
   * data.
   */
  public RequestHandle download(long bid, AsyncHttpResponseHandler h){
    final BookParams params = new BookParams();
    params.put("bid", bid);
    return get("book/download", params, h);
  }

  public RequestHandle getIndexTui(AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    return get("book/index_tui", params, h);
  }

  public RequestHandle needBuyChapter(long bid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    return get("book/need_buy_chapter", params, h);
  }

  public RequestHandle getIndexTop(AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    return get("book/index_top", params, h);
  }

  public RequestHandle getPropMore(long bid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    return get("book/PropMore", params, h);
  }

  public RequestHandle getSearchHot(AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    return get("book/search_hot", params, h);
  }

  public RequestHandle getAbout(long bid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    return get("book/about", params, h);
  }
}
