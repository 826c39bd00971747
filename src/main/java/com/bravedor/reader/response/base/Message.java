/*
 * Server message with a public int Code and Content text, reached through Response.getMessage().
 */
package com.bravedor.reader.response.base;

/**
 * 服务器消息。Code 0 和 1008 不提示；2000-2999 表示需要重新登录。
 */
public class Message {

	public int Code;
	public String Content;
}
