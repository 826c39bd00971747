/*
 * Builds account, bookshelf and order requests against the member and qw paths. Login,
 * registration, OAuth, info and log queries are POSTs built from CommonParams, while bookshelf,
 * bookmark and auto-buy calls are GETs built from BookParams. Both carry the same common values,
 * because BookParams adds nothing. The singleton and getInstance work as in the other API classes.
 */
package com.bravedor.reader.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

public class MemberApi extends ApiBase {

  private static MemberApi instance = new MemberApi();

  public static MemberApi getInstance(Context c) {
    if (instance.context == null) {
      instance.context = c.getApplicationContext();
    }
    return instance;
  }

  private Context context;

  private MemberApi() {
  }

  /**
   * Posts the page index and id with the common values; logOrder does the same on the member path.
   */
  public RequestHandle logPay(int pageIdx, int id, AsyncHttpResponseHandler h) {
    final CommonParams params = new CommonParams();
    params.setPageIndex(pageIdx);
    params.put("id", id);
    return post("qw/logPay", params, h);
  }

  public RequestHandle addMark(long bid, long cid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    params.put("cid", cid);
    return get("member/addMark", params, h);
  }

  public RequestHandle addBookCase(long bid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    return get("member/addBookCase", params, h);
  }

  public RequestHandle activate(AsyncHttpResponseHandler h) {
    final CommonParams params = new CommonParams();
    return post("member/Activation", params, h);
  }

  /**
   * Posts the caller's params unchanged, so the channel, device and token values are sent only if
   * the caller built the params from CommonParams.
   */
  public RequestHandle sendDevice(RequestParams params, AsyncHttpResponseHandler h) {
    return post("qw/Device", params, h);
  }

  /**
   * Only union_id comes from the caller. otype is always 4 and the other OAuth fields are fixed
   * values, whereas oauthQwFull sends caller values to the same path.
   */
  public RequestHandle oauthQw(String unionId, AsyncHttpResponseHandler h) {
    final CommonParams params = new CommonParams();
    params.put("otype", "4");
    params.put("union_id", unionId);
    params.put("open_id", "AA");
    params.put("access_token", "sss");
    params.put("nickname", "dd");
    params.put("avatar", "d");
    return post("qw/OAuth", params, h);
  }

  /**
   * gender goes out as a boolean and otype as a number, while the qw variants send otype as the
   * text 4.
   */
  public RequestHandle oauthMember(String openId, String accessToken, int otype, String nickname, String avatar, boolean gender, AsyncHttpResponseHandler h) {
    final CommonParams params = new CommonParams();
    params.put("open_id", openId);
    params.put("access_token", accessToken);
    params.put("otype", otype);
    params.put("nickname", nickname);
    params.put("avatar", avatar);
    params.put("gender", gender);
    return post("member/OAuth", params, h);
  }

  public RequestHandle login(String account, String pwd, AsyncHttpResponseHandler h) {
    final CommonParams params = new CommonParams();
    params.put("account", account);
    params.put("pwd", pwd);
    return post("member/Login", params, h);
  }

  /**
   * Both pwd and pwdr are sent; nothing here checks that they match.
   */
  public RequestHandle register(String account, String pwd, String pwdr, AsyncHttpResponseHandler h) {
    final CommonParams params = new CommonParams();
    params.put("account", account);
    params.put("pwd", pwd);
    params.put("pwd_r", pwdr);
    return post("member/Register", params, h);
  }

  /**
   * Same path and otype as oauthQw, but every field comes from the caller.
   */
  public RequestHandle oauthQwFull(String open_id,String access_token, String nickname, String avatar, String union_id, AsyncHttpResponseHandler h) {
    final CommonParams params = new CommonParams();
    params.put("access_token", access_token);
    params.put("open_id", open_id);
    params.put("nickname", nickname);
    params.put("otype", "4");
    params.put("avatar", avatar);
    params.put("union_id", union_id);
    return post("qw/OAuth", params, h);
  }

  public RequestHandle logOrder(int pageIdx, int id, AsyncHttpResponseHandler h) {
    final CommonParams params = new CommonParams();
    params.setPageIndex(pageIdx);
    params.put("id", id);
    return post("member/logOrder", params, h);
  }

  public RequestHandle delBookCase(long bookId, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bookId);
    return get("member/delBookCase", params, h);
  }

  public RequestHandle getInfo(AsyncHttpResponseHandler h) {
    final CommonParams params = new CommonParams();
    return post("member/Info", params, h);
  }

  /**
   * ids is sent as one string under bid. This bookshelf call is a POST, while getBookcase in
   * BookApi is a GET on a different path.
   */
  public RequestHandle getBookCase(String ids, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", ids);
    return post("member/bookCase", params, h);
  }

  /**
   * Sends the old password and the new one twice; no comparison happens here.
   */
  public RequestHandle editPwd(String oldpass, String newpass, String newpass2, AsyncHttpResponseHandler h) {
    final CommonParams params = new CommonParams();
    params.put("pwd", oldpass);
    params.put("n_pwd", newpass);
    params.put("n_pwd_r", newpass2);
    return post("member/editPwd", params, h);
  }

  public RequestHandle delAutoBuy(long bid, AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    params.put("bid", bid);
    return get("member/delAutoBuy", params, h);
  }

  /**
   * Sends only the common values, so the list returned depends on the stored user and token.
   */
  public RequestHandle logAutoBuy(AsyncHttpResponseHandler h) {
    final BookParams params = new BookParams();
    return get("member/logAutoBuy", params, h);
  }
}
