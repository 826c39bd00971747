/*
 * Reads the whole body of a URL into memory through HttpURLConnection, 4096 bytes at a time, and
 * decodes it as UTF-8.
 */
package com.bravedor.reader.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步GET请求，返回响应文本（UTF-8）。Blocks, so it runs off the UI thread.
 */
public final class StringCodec {

	public static String fetch(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// For an HTTP error status getInputStream throws an IOException, which reaches the
			// caller after disconnect.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int read; (read = in.read(buffer)) != -1;) {
				out.write(buffer, 0, read);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
