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
	public static String unescapeUnicode(String escaped) {
		StringBuffer sb = new StringBuffer();
		// Every backslash and every 'u' is a separate delimiter, so each token is one hex run;
		// input must hold only escapes, because any other text is parsed as hex or throws
		// NumberFormatException.
		StringTokenizer tokenizer = new StringTokenizer(escaped, "\\u");
		while (tokenizer.hasMoreTokens()) {
			String hex = tokenizer.nextToken();
			// The cast keeps only the low 16 bits of longer runs.
			sb.append((char) Integer.parseInt(hex, 16));
		}
		return sb.toString();
	}

	/**
	 * 文本解密
	 */
	public static String decodeXorBase64(String key, String text) {
		// key
		byte[] keyBytes = key.getBytes(UTF8);
		int keyBytesLength = keyBytes.length;
		// 文本
		byte[] txtBytes = text.getBytes(UTF8);
		int txtBytesLength = txtBytes.length;
		// 异或处理
		int i = 0;
    	// XORs each text byte with the key bytes, cycling the key. Key must be non-empty.
    	for(int j = i; j < txtBytesLength; j ++){
    		if(i > keyBytesLength - 1){
    			i = 0;
    		}
    		txtBytes[j] ^= keyBytes[i++];
    	}
    	
    	// The XORed bytes must form Base64 text whose decoded UTF-8 is a run of escapes.
    	byte[] decoded = Base64.decode(txtBytes, Base64.DEFAULT);
    	return decoded != null ? unescapeUnicode(new String(decoded, UTF8)) : null;
	}

}
