/*
 * Decodes standard Base64 text into bytes and returns null for any input it cannot accept.
 * decodeBase64 first compacts away spaces, tabs, CR and LF, then requires a multiple of four
 * characters. It decodes every group but the last in a loop, and decodes the last group on its own
 * because only that group may end in '=' padding.
 */
package com.bravedor.reader.util;

/**
 * Base64解码
 * 
 */
public final class Base64Decoder {
	/**
	 * Indexed by character code below 128, where -1 marks anything outside the alphabet, including
	 * '=', so isBase64Char rejects padding.
	 */
	private static final byte DECODE_TABLE[];
	private static final char ENCODE_TABLE[] = new char[64];

	/**
	 * Moves the kept characters to the front of the same array and returns their count; entries
	 * past that count are leftovers the caller must ignore.
	 */
	private static int stripWhitespace(char data[]) {
		if (data == null)
			return 0;
		int newSize = 0;
		char chars[] = data;
		int length = chars.length;
		for (int index = 0; index < length; index++) {
			char c = chars[index];
			if (!isWhitespace(c)) {
				data[newSize++] = c;
			}
		}

		return newSize;
	}

	private static boolean isWhitespace(char c) {
		return c == ' ' || c == '\r' || c == '\n' || c == '\t';
	}

	public static byte[] decodeBase64(String s) {
		if (s == null)
			return null;
		char sChars[] = s.toCharArray();
		int sLen = stripWhitespace(sChars);
		if (sLen % 4 != 0)
			return null;
		int numGroups = sLen / 4;
		// Empty or whitespace-only input gives an empty array, while null input gives null.
		if (numGroups == 0)
			return new byte[0];
		// Sized as if every group were full; when the last group is padded, the result is copied
		// into a shorter array.
		byte decodedBytes[] = new byte[numGroups * 3];
		byte lastData[] = null;
		int i = 0;
		int sIx = 0;
		int eIx = numGroups - 1;
		int destIx = 0;
		for (i = 0; i < eIx; i++) {
			char c0 = sChars[sIx++];
			char c1 = sChars[sIx++];
			char c2 = sChars[sIx++];
			char c3 = sChars[sIx++];
			if (!isBase64Char(c0))
				return null;
			if (!isBase64Char(c1))
				return null;
			if (!isBase64Char(c2))
				return null;
			if (!isBase64Char(c3))
				return null;
			int b0 = DECODE_TABLE[c0];
			int b1 = DECODE_TABLE[c1];
			int b2 = DECODE_TABLE[c2];
			int b3 = DECODE_TABLE[c3];
			// Four 6-bit values give three bytes: for b0=1 and b1=16, the first byte is
			// (1<<2)|(16>>4) = 5.
			decodedBytes[destIx++] = (byte) (b0 << 2 | b1 >> 4);
			decodedBytes[destIx++] = (byte) ((b1 & 0xf) << 4 | b2 >> 2 & 0xf);
			decodedBytes[destIx++] = (byte) (b2 << 6 | b3);
		}

		char c0 = sChars[sIx++];
		char c1 = sChars[sIx++];
		if (!isBase64Char(c0) || !isBase64Char(c1))
			return null;
		int b0 = DECODE_TABLE[c0];
		int b1 = DECODE_TABLE[c1];
		char c2 = sChars[sIx++];
		char c3 = sChars[sIx++];
		if (isBase64Char(c2) && isBase64Char(c3)) {
			int b2 = DECODE_TABLE[c2];
			int b3 = DECODE_TABLE[c3];
			decodedBytes[destIx++] = (byte) (b0 << 2 | b1 >> 4);
			decodedBytes[destIx++] = (byte) ((b1 & 0xf) << 4 | b2 >> 2 & 0xf);
			decodedBytes[destIx++] = (byte) (b2 << 6 | b3);
			lastData = decodedBytes;
		} else if (isPadding(c2) && isPadding(c3)) {
			// With two padding characters only the top two bits of b1 carry data, so its low four
			// bits must be zero.
			if ((b1 & 0xf) != 0)
				return null;
			lastData = new byte[i * 3 + 1];
			System.arraycopy(decodedBytes, 0, lastData, 0, i * 3);
			// destIx equals i*3 here, since the loop wrote three bytes for each of its i groups.
			lastData[destIx] = (byte) (b0 << 2 | b1 >> 4);
		} else if (!isPadding(c2) && isPadding(c3)) {
			int b2 = DECODE_TABLE[c2];
			// One padding character leaves two unused low bits in b2, which must be zero.
			if ((b2 & 3) != 0)
				return null;
			lastData = new byte[i * 3 + 2];
			System.arraycopy(decodedBytes, 0, lastData, 0, i * 3);
			lastData[destIx++] = (byte) (b0 << 2 | b1 >> 4);
			lastData[destIx] = (byte) ((b1 & 0xf) << 4 | b2 >> 2 & 0xf);
		} else {
			return null;
		}
		return lastData;
	}

	private static boolean isPadding(char octect) {
		return octect == '=';
	}

	private static boolean isBase64Char(char c) {
		return c < '\200' && DECODE_TABLE[c] != -1;
	}

	static {
		// Every code starts as -1, so only the letters, digits and the two symbols set below
		// decode; they take the values 0–63 in alphabet order.
		DECODE_TABLE = new byte[128];
		for (int i = 0; i < 128; i++)
			DECODE_TABLE[i] = -1;

		for (int i = 90; i >= 65; i--)
			DECODE_TABLE[i] = (byte) (i - 65);

		for (int i = 122; i >= 97; i--)
			DECODE_TABLE[i] = (byte) ((i - 97) + 26);

		for (int i = 57; i >= 48; i--)
			DECODE_TABLE[i] = (byte) ((i - 48) + 52);

		DECODE_TABLE[43] = 62;
		DECODE_TABLE[47] = 63;
		for (int i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) (65 + i);

		int i = 0;
		for (int j = 26; j <= 51; j++)
			ENCODE_TABLE[j] = (char) (97 + i++);

		i = 0;
		for (int j = 52; j <= 61; j++)
			ENCODE_TABLE[j] = (char) (48 + i++);

		ENCODE_TABLE[62] = 43;
		ENCODE_TABLE[63] = 47;
	}
}
