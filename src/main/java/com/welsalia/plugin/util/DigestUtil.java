/*
 * Computes the MD5 digest of a byte array and returns it as hex text via HexUtil.
 */
package com.welsalia.plugin.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil {

	public static String md5(byte[] input) {
		MessageDigest digest = DigestUtil.getMessageDigest("MD5");
		digest.update(input);
		return HexUtil.toHexString(digest.digest());
	}

	private static MessageDigest getMessageDigest(String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			// A missing algorithm becomes an unchecked exception that carries only the original
			// message.
			throw new RuntimeException(e.getMessage());
		}
	}

}
