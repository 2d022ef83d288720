/*
 * Turns strings into an MD5 hex digest and into DES ciphertext written as lowercase hex.
 * desEncrypt Base64-encodes the text before encrypting with the first eight key bytes, and
 * desDecrypt reverses those steps in the opposite order. b2s3DESEncryptString goes through
 * DesCipher instead: it skips the Base64 step and zero-pads short keys rather than requiring eight
 * bytes. Failures are logged or printed, and each method returns an empty string or its input
 * instead of throwing.
 */
package com.welsalia.purse.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 *         实用工具类(MD5,DES)
 */
public class CryptoUtils {

	/**
	 * md5加密
	 * 
	 * @param str
	 *            待加密的字符串
	 * @return 返回32位的md5加密的字符串
	 */
	public static String md5(String str) {
		// A null input yields an empty string instead of a digest.
		if (str != null) {
			MessageDigest messageDigest = null;

			try {
				messageDigest = MessageDigest.getInstance("MD5");
				messageDigest.reset();
				// The UTF-8 bytes feed the digest, so non-ASCII text hashes by its UTF-8 encoding.
				messageDigest.update(str.getBytes("UTF-8"));
			} catch (NoSuchAlgorithmException e) {
				AppUtils.buildExceptionLog("WalletApp", e);
			} catch (UnsupportedEncodingException e) {
				AppUtils.buildExceptionLog("WalletApp", e);
			}

			// MD5 yields 16 bytes, so the loop below produces a 32-character lowercase hex string.
			byte[] byteArray = messageDigest.digest();
			StringBuffer md5StrBuff = new StringBuffer();

			for (int i = 0; i < byteArray.length; i++) {
				// Masking with 0xFF turns a signed byte such as -1 into 255 ("ff"). A value like
				// 0x0A prints as the single digit "a", so it gets a leading zero to keep two
				// characters per byte.
				if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
					md5StrBuff.append("0").append(
							Integer.toHexString(0xFF & byteArray[i]));
				else
					md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}

			return md5StrBuff.toString();

		} else {
			return "";
		}
	}

	/**
	 * Delegates straight to desEncrypt.
	 */
	public static String encrypt(String content, String key) {
		return desEncrypt(content, key);
	}

	/**
	 * DES加密
	 * 
	 * @param content
	 *            需要加密的内容
	 * @param key
	 *            加密的密钥
	 * @return
	 */
	public static String desEncrypt(String content, String key) {
		String sRet = "";
		// When StringUtil reports either argument as empty, the result is the empty string and
		// nothing is encrypted.
		if (StringUtil.isEmpty(content) || StringUtil.isEmpty(key))
			return sRet;

		SecretKey deskey;
		try {
			// The plaintext is Base64-encoded first, so the cipher works on ASCII text; desDecrypt
			// undoes this with a Base64 decode after decrypting.
			content = Base64.encode(content.getBytes("UTF-8"));
			// Only the first eight key bytes, in the default charset, form the DES key. A key
			// shorter than eight bytes makes SecretKeySpec throw IllegalArgumentException, which
			// the final catch turns into an empty result.
			deskey = new SecretKeySpec(key.getBytes(), 0, 8, "DES");
			// The bare "DES" transformation takes the provider's default mode and padding, and
			// desDecrypt must request the same string to read the output back.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, deskey);
			// Each ciphertext byte becomes two hex characters, so a 16-byte result gives a
			// 32-character string.
			sRet = toHex(cipher.doFinal(content.getBytes("UTF-8")));

		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sRet;
	}

	/**
	 * 字节码转16进制
	 * 
	 * @param bb
	 * @return
	 */
	public static String toHex(byte bb[]) {
		int iLen = bb.length;
		StringBuffer sb = new StringBuffer(iLen * 2);
		for (int i = 0; i < iLen; i++) {
			int intTmp = bb[i];
			// 把负数转换为正数
			while (intTmp < 0) {
				// Adding 256 maps a negative byte such as -16 to 240, which is written as "f0".
				intTmp = intTmp + 256;
			}
			// 小于0F的数需要在前面补0
			if (intTmp < 16) {
				sb.append("0");
			}
			sb.append(Integer.toString(intTmp, 16));
		}
		return sb.toString();
	}

	public static String b2s3DESEncryptString(String text, String key) {
		DesCipher desCipher = null;
		try {
			// If building the cipher or encrypting throws, text keeps its input value and is
			// returned as given.
			desCipher = new DesCipher(key);
			text = desCipher.encryptToHex(text);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * 解码
	 * 
	 * @param hexString
	 * @return
	 */
	public static byte[] hexToBytes(String hexString) {
		byte[] bb = null;
		byte[] bbHex = hexString.getBytes();
		int iLen = bbHex.length;
		// Every two hex characters decode to one byte, so "0aff" becomes {10, -1}. The string must
		// have even length and valid hex digits, or new String or parseInt throws.
		bb = new byte[iLen / 2];
		for (int i = 0; i < iLen; i = i + 2) {
			String strTmp = new String(bbHex, i, 2);
			// Casting values from 128 to 255 to byte wraps them to negatives, which is the inverse
			// of toHex.
			bb[i / 2] = (byte) Integer.parseInt(strTmp, 16);
		}
		return bb;
	}

	/**
	 * des解密
	 * 
	 * @param content
	 * @param key
	 * @return
	 */
	public static String desDecrypt(String content, String key) {
		String sRet = "";
		if (StringUtil.isEmpty(content) || StringUtil.isEmpty(key))
			return sRet;

		SecretKey deskey;
		try {
			// The steps run in reverse of desEncrypt: hex to bytes, DES decrypt with the same
			// eight key bytes, then Base64-decode the recovered text to the original UTF-8 string.
			byte[] encrypted = hexToBytes(content);
			deskey = new SecretKeySpec(key.getBytes(), 0, 8, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, deskey);
			byte decrypted[] = cipher.doFinal(encrypted);
			sRet = new String(decrypted, "UTF-8");
			sRet = new String(Base64.decodeBytes(sRet), "UTF-8");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Bad hex, a wrong key or a padding error is caught here, and the method returns the empty
		// string.
		return sRet;
	}

}
