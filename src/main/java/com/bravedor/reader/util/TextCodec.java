package com.bravedor.reader.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.StringTokenizer;

/**
 * 文本编码解码
 * 
 */
public class TextCodec {

	private static final Charset UTF8 = Charset.forName("utf-8");

	/**
	 * 将\u4592\u5413\u5337格式化为可读文本
	 */
	public static String unescapeUnicode(String str) {
		StringBuffer sb = new StringBuffer();
		StringTokenizer tokenizer = new StringTokenizer(str, "\\u");
		while (tokenizer.hasMoreTokens()) {
			String t = tokenizer.nextToken();
			sb.append((char) Integer.parseInt(t, 16));
		}
		return sb.toString();
	}

	/**
	 * 文本解密
	 */
	public static String decodeXorBase64(String text, String key) {
		// 文本
		byte[] txtBytes = text.getBytes(UTF8);
		int txtBytesLength = txtBytes.length;
		// key
		byte[] keyBytes = key.getBytes(UTF8);
		int keyBytesLength = keyBytes.length;
		// 异或处理
		int i = 0;
    	// XORs each key byte with the text bytes, cycling the text. Text must be non-empty.
    	for(int j = i; j < keyBytesLength; j ++){
    		if(i > txtBytesLength - 1){
    			i = 0;
    		}
    		keyBytes[j] ^= (byte)txtBytes[i++];
    	}
    	
    	byte[] decoded = Base64.decode(keyBytes, Base64.DEFAULT);
    	return decoded != null ? unescapeUnicode(new String(decoded, UTF8)) : null;
	}

}
