/*
 * Checks that sign is a valid SHA1-with-RSA signature over the UTF-8 bytes of content, made by the
 * private key that matches the X.509-encoded public key.
 */
package com.bravedor.reader.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA签名校验（SHA1WithRSA）
 */
public final class RsaUtils {

	/**
	 * Base64 sign and public key; any failure counts as an invalid signature.
	 */
	public static boolean verify(String content, String sign, String publicKey) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(
					Base64Decoder.decodeBase64(publicKey)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(key);
			signature.update(content.getBytes("utf-8"));
			// A non-matching signature returns false here; a null content or an unparsable key
			// throws and lands in the catch.
			return signature.verify(Base64Decoder.decodeBase64(sign));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
