/*
 * Decrypts Base64 text with an RSA public key using PKCS#1 padding and returns UTF-8 plaintext.
 * The key is either a Base64 X.509 key from the caller or, when none is given, the key built into
 * parsePublicKey. decrypt, decryptWithKey and decryptByPublicKey all end in decryptWithPublicKey,
 * and any failure becomes an empty string.
 */
package com.welsalia.purse.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {

	public static String decrypt(String msg) {
		return decryptWithKey(null, msg);
	}

	public static String decryptWithKey(String key, String msg) {
		String ret = "";
		try {
			ret = decryptWithPublicKey(parsePublicKey(key), msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static String decryptByPublicKey(String key, String msg) {
		return decryptWithKey(key, msg);
	}

	public static String decryptWithPublicKey(PublicKey key, String msg)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);

		// A null or empty message is returned unchanged instead of decrypted.
		if (msg != null && msg.length() != 0) {
			byte[] cipherText = Base64.decodeBytes(msg);
			byte[] plainText = cipher.doFinal(cipherText);
			msg = new String(plainText, "utf-8");
		}

		return msg;
	}

	public static PublicKey parsePublicKey(String key) {
		String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzqoOqJOb3ExmNJ0LmDRw+Q1mxnkKCgWLRUVHniuL33FrjVTCB7RlckHAoa0cJR1gYqOyEIBSaQp+kFXAX3bRDj4CJHOzoiw3m0t1TiNK+MsVzs7WZ9NDb6xNJtxIzOuY7vF1OsyjuhV24LCaUxF7Qa1padi96I/ieB67EqM+towIDAQAB";
		// A null or empty key falls back to the built-in key.
		if (key != null && key.length() != 0) {
			publicKey = key;
		}

		try {
			byte[] keyBytes = Base64.decodeBytes(publicKey);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			return keyFactory.generatePublic(keySpec);
		} catch (Exception e) {
			// Any decoding or key-spec failure becomes an IllegalArgumentException, which
			// decryptWithKey catches.
			throw new IllegalArgumentException("Failed to get public key", e);
		}
	}
}
