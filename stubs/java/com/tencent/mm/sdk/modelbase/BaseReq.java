// Stand-in for the WeChat SDK's BaseReq: the common part of a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;
	public String openId;

	/** The request's command type (1 sign-in, 5 payment). */
	public abstract int getType();
}
