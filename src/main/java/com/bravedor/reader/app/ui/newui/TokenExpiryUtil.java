/*
 * Reads tokens laid out as 13 bytes, a byte 45, a second field, a space and the rest.
 * isExpiredText splits out the first two fields and treats them as a millisecond timestamp and a
 * lifetime in seconds. stripPrefix drops everything up to the first space. Text that fails
 * isValidToken is never counted as expired and is returned unchanged.
 */
package com.bravedor.reader.app.ui.newui;

class TokenExpiryUtil {

    // -1 if the character is not found
    private static int indexOfByte(byte[] str, char res) {
        for (int i = 0; i < str.length; i++) {
            if (str[i] == res) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isExpired(byte[] bytes) {
        String[] parts = splitToken(bytes);
        if ((parts != null) && (parts.length == 2)) {
            String timestampText;
            // Leading zeros are stripped before parsing, so 0000001000000 becomes 1000000.
            for (timestampText = parts[0]; timestampText.startsWith("0"); timestampText = timestampText.substring(1, timestampText.length())) {
            }

            long timestamp = Long.valueOf(timestampText).longValue();
            long ttlSeconds = Long.valueOf(parts[1]).longValue();
            // A timestamp of 1000000 with a lifetime of 60 expires once the clock passes 1000000 +
            // 60 × 1000 = 1060000 ms.
            if (System.currentTimeMillis() > timestamp + ttlSeconds * 1000L) {
                return true;
            }
        }

        return false;
    }

    private static byte[] copyRange(byte[] source, int from, int to) {
        int length = to - from;
        if (length < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        } else {
            byte[] result = new byte[length];
            System.arraycopy(source, from, result, 0, Math.min(source.length - from, length));
            return result;
        }
    }

    private static boolean isValidToken(byte[] bytes) {
        // The token needs at least 16 bytes, byte 13 equal to 45, and its first space past index
        // 14, so the second field has at least one byte.
        return (bytes != null) && (bytes.length > 15) && (bytes[13] == 45)
                && (indexOfByte(bytes, ' ') > 14);
    }

    // test expiration for passed text
    static boolean isExpiredText(String token) {
        return isExpired(token.getBytes());
    }

    // return timestamp and time-to-live (seconds) for passed token
    private static String[] splitToken(byte[] bytes) {
        return isValidToken(bytes) ? new String[]{new String(
                copyRange(bytes, 0, 13)),
                new String(copyRange(bytes, 14, indexOfByte(bytes, ' ')))}
                : null;
    }

    // if passed token is valid, return the part after the first space
    static String stripPrefix(String token) {
        return token == null || !isValidToken(token.getBytes()) ? token : token.substring(token.indexOf(' ') + 1, token.length());
    }
}
