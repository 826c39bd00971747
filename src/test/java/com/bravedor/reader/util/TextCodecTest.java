package com.bravedor.reader.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TextCodecTest {

	/** A VIP chapter's text as the server sends it: \\uXXXX escapes, Base64, XOR with the key. */
	private static String encode(String key, String text) {
		StringBuilder escaped = new StringBuilder();
		for (char c : text.toCharArray()) {
			escaped.append(String.format("\\u%04x", (int) c));
		}
		byte[] bytes = Base64.encode(escaped.toString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
		byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= keyBytes[i % keyBytes.length];
		}
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	@Test
	public void decodesVipTextWithItsKey() {
		String text = "第一章 风起\n他推开门。";
		String sent = encode("k3y", text);
		assertEquals(text, TextCodec.decodeXorBase64("k3y", sent));
	}
}
