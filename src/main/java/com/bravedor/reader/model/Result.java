/*
 * Parses the raw result string of a payment call into a status code, a readable status text, the
 * memo and the result body. It then verifies the RSA signature of the result body and extracts the
 * order number. Call parseResult after construction and before reading any public field; until
 * then the fields stay null or false. Parsing is plain substring search on the tags resultStatus=,
 * ;memo, memo=, ;result and result=, and exceptions are caught and logged rather than rethrown.
 */
package com.bravedor.reader.model;

import android.util.Log;

import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.RsaUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 支付宝支付结果数据封装
 * 
 */
public class Result {

	private String mResult;

	/**
	 * Maps the known status codes to Chinese messages. In parseResult, any code not listed here
	 * gets 其他错误 instead.
	 */
	private static final Map<String, String> sResultStatus = new HashMap<String, String>();
	static {
		sResultStatus.put("9000", "操作成功");
		sResultStatus.put("4000", "系统异常");
		sResultStatus.put("4001", "数据格式不正确");
		sResultStatus.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		sResultStatus.put("4004", "该用户已解除绑定");
		sResultStatus.put("4005", "绑定失败或没有绑定");
		sResultStatus.put("4006", "订单支付失败");
		sResultStatus.put("4010", "重新绑定账户");
		sResultStatus.put("6000", "支付服务正在进行升级操作");
		sResultStatus.put("6001", "用户中途取消支付操作");
		sResultStatus.put("7001", "网页支付失败");
	}

	public String statusCode = null; // 状态码
	public String resultStatus = null; // 错误码对应说明
	public String memo = null;
	public String result = null;
	public boolean isSignOk = false;
	public String out_trade_no = null;

	public Result(String result) {
		this.mResult = result;
	}

	/**
	 * 解析结果字符串
	 */
	public void parseResult() {
		try {
			// Braces are stripped first. For resultStatus={9000};memo={};result={x}, the tags then
			// sit next to plain values, so statusCode becomes 9000, memo becomes empty and result
			// becomes x.
			String srcResult = mResult.replace("{", "").replace("}", "");// 去掉"{"和"}"

			statusCode = getContent(srcResult, "resultStatus=", ";memo");// 获得状态码
			if (sResultStatus.containsKey(statusCode)) {
				resultStatus = sResultStatus.get(statusCode);
			} else {
				resultStatus = "其他错误";
			}
			// Appends the code, so the text reads, for example, 操作成功(9000), or 其他错误(1234) for a
			// code that is not listed.
			resultStatus += "(" + statusCode + ")";
			memo = getContent(srcResult, "memo=", ";result");
			result = getContent(srcResult, "result=", null);
			// The signature check and the order-number search run only when a result body exists.
			// Otherwise isSignOk stays false and out_trade_no stays null.
			if (!AppUtils.isEmpty((CharSequence) result)) {
				isSignOk = checkSign(result);
				out_trade_no = getOrderNo(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The signed content is everything before &sign_type=. sign_type and sign come from the same
	 * string, split into key/value pairs with their quotes removed. Only an RSA sign_type is
	 * verified; any other type returns false, and so does any exception, such as one caused by a
	 * missing &sign_type=.
	 */
	private boolean checkSign(String result) {
		boolean isOk = false;
		try {
			JSONObject object = string2JSON(result, "&");
			String signedString = result.substring(0,
					result.indexOf("&sign_type="));
			String signType = object.getString("sign_type")
					.replace("\"", "");
			String sign = object.getString("sign").replace("\"", "");
			if (signType.equalsIgnoreCase("RSA")) {
				isOk = RsaUtils.verify(signedString, sign,
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Result", "Exception =" + e);
		}

		Log.i("Result", "checkSign =" + isOk);
		return isOk;
	}

	/**
	 * Splits on the given separator. Each key runs up to the first = and the rest of the piece is
	 * the value, so a=1&b=x=y yields a→1 and b→x=y. A piece with no = throws; the exception is
	 * caught and only the pairs added before that piece are kept.
	 */
	public JSONObject string2JSON(String src, String split) {
		JSONObject json = new JSONObject();
		try {
			String[] arr = src.split(split);

			for (int i = 0; i < arr.length; i++) {
				String[] arrKey = arr[i].split("=");
				json.put(arrKey[0], arr[i].substring(arrKey[0].length() + 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	private String getOrderNo(String result) {
		String out_trade_no = null;

		// The lazy group stops at the first closing quote, so ...&out_trade_no="123"&... gives
		// 123. The pattern needs a leading &, so the field is not found when it comes first, and
		// null is returned.
		Pattern pattern = Pattern.compile("&out_trade_no=\"(.+?)\"");
		Matcher matcher = pattern.matcher(result);
		if (matcher.find()) {
			out_trade_no = matcher.group(1);
		}
		return out_trade_no;
	}

	/**
	 * @param src
	 *            待解析的字符串
	 * @param startTag
	 *            开始标签
	 * @param endTag
	 *            结束标签
	 * @return 两个标签之间的内容，出错时返回原字符串
	 */
	private String getContent(String src, String startTag, String endTag) {
		String content = src;
		int start = src.indexOf(startTag);
		start += startTag.length();
		try {
			// A null endTag takes everything from the start tag to the end of the string. This is
			// how result= is read.
			if (endTag != null) {
				int end = src.indexOf(endTag);
				content = src.substring(start, end);
			} else {
				content = src.substring(start);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * @return the memo part of the raw result
	 */
	public String getResult() {
		// Recomputes the memo from the raw string on every call and does not depend on parseResult
		// having run.
		String result = mResult.replace("{", "");
		result = result.replace("}", "");
		result = getContent(result, "memo=", ";result");
		return result;
	}
}
