/*
 * Generic envelope that each response subclass binds to one data type; callers read it through the
 * getters.
 */
package com.bravedor.reader.response.base;

/**
 * 接口返回的外层结构：{Success, Message, Token, Total, data}。
 * 字段名即 JSON 键名，子类只需绑定 data 的类型。
 */
public class Response<T> {

	private boolean Success;
	private Message Message;
	public String Token;
	/**
	 * 分页列表时为全部记录数。
	 */
	public int Total;
	private T data;

	/**
	 * Returns Success, which stays false if the field was never set.
	 */
	public boolean getResult() {
		return Success;
	}

	public Message getMessage() {
		return Message;
	}

	public T getData() {
		return data;
	}

	public int getTotal() {
		return Total;
	}
}
