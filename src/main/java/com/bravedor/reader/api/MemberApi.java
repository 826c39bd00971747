package com.bravedor.reader.api;

import android.content.Context;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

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

  public t logPay(int pageIdx, int id, g h) {
    final CommonParams params = new CommonParams();
    params.setPageIndex(pageIdx);
    params.a("id", id);
    return post("qw/logPay", params, h);
  }

  public t addMark(long bid, long cid, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    params.a("cid", cid);
    return get("member/addMark", params, h);
  }

  public t addBookCase(long bid, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    return get("member/addBookCase", params, h);
  }

  public t activate(g h) {
    final CommonParams params = new CommonParams();
    return post("member/Activation", params, h);
  }

  public t sendDevice(u params, g h) {
    return post("qw/Device", params, h);
  }

  public t oauthQw(String unionId, g h) {
    final CommonParams params = new CommonParams();
    params.a("otype", "4");
    params.a("union_id", unionId);
    params.a("open_id", "AA");
    params.a("access_token", "sss");
    params.a("nickname", "dd");
    params.a("avatar", "d");
    return post("qw/OAuth", params, h);
  }

  public t oauthMember(String openId, String accessToken, int otype, String nickname, String avatar, boolean gender, g h) {
    final CommonParams params = new CommonParams();
    params.a("open_id", openId);
    params.a("access_token", accessToken);
    params.a("otype", otype);
    params.a("nickname", nickname);
    params.a("avatar", avatar);
    params.a("gender", gender);
    return post("member/OAuth", params, h);
  }

  public t login(String account, String pwd, g h) {
    final CommonParams params = new CommonParams();
    params.a("account", account);
    params.a("pwd", pwd);
    return post("member/Login", params, h);
  }

  public t register(String account, String pwd, String pwdr, g h) {
    final CommonParams params = new CommonParams();
    params.a("account", account);
    params.a("pwd", pwd);
    params.a("pwd_r", pwdr);
    return post("member/Register", params, h);
  }

  public t oauthQwFull(String open_id,String access_token, String nickname, String avatar, String union_id, g h) {
    final CommonParams params = new CommonParams();
    params.a("access_token", access_token);
    params.a("open_id", open_id);
    params.a("nickname", nickname);
    params.a("otype", "4");
    params.a("avatar", avatar);
    params.a("union_id", union_id);
    return post("qw/OAuth", params, h);
  }

  public t logOrder(int pageIdx, int id, g h) {
    final CommonParams params = new CommonParams();
    params.setPageIndex(pageIdx);
    params.a("id", id);
    return post("member/logOrder", params, h);
  }

  public t delBookCase(long bookId, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bookId);
    return get("member/delBookCase", params, h);
  }

  public t getInfo(g h) {
    final CommonParams params = new CommonParams();
    return post("member/Info", params, h);
  }

  public t getBookCase(String ids, g h) {
    final BookParams params = new BookParams();
    params.a("bid", ids);
    return post("member/bookCase", params, h);
  }

  public t editPwd(String oldpass, String newpass, String newpass2, g h) {
    final CommonParams params = new CommonParams();
    params.a("pwd", oldpass);
    params.a("n_pwd", newpass);
    params.a("n_pwd_r", newpass2);
    return post("member/editPwd", params, h);
  }

  public t delAutoBuy(long bid, g h) {
    final BookParams params = new BookParams();
    params.a("bid", bid);
    return get("member/delAutoBuy", params, h);
  }

  public t logAutoBuy(g h) {
    final BookParams params = new BookParams();
    return get("member/logAutoBuy", params, h);
  }
}
