/*
 * Holds two DES ciphers built once from a password string. The constructor derives an eight-byte
 * key and initialises one cipher for encryption and one for decryption. encryptToHex runs the
 * encryptor and hex-encodes the result.
 */
package com.welsalia.purse.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 *         DES加密
 * 
 */
public class DesCipher {

	private Cipher encryptor = null;
	private Cipher decryptor = null;

	public DesCipher(String m_strPassword) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		// The password's default-charset bytes are cut or zero-padded to eight bytes by toKey.
		Key key = toKey(m_strPassword.getBytes());
		encryptor = Cipher.getInstance("DES");
		encryptor.init(Cipher.ENCRYPT_MODE, key);
		decryptor = Cipher.getInstance("DES");
		decryptor.init(Cipher.DECRYPT_MODE, key);
	}

	/**
	 * Uses the same encoding as CryptoUtils.toHex, two lowercase hex digits per byte.
	 */
	public static String toHex(byte bb[]) {
		int iLen = bb.length;
		StringBuffer sb = new StringBuffer(iLen * 2);
		for (int i = 0; i < iLen; i++) {
			int intTmp = bb[i];
			// 把负数转换为正数
			while (intTmp < 0) {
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

	private Key toKey(byte[] key) {
		byte[] bbKey = new byte[8];
		// At most eight bytes are copied, and a shorter password leaves the rest as zero; "abc"
		// gives a, b, c followed by five zero bytes.
		for (int i = 0; i < key.length && i < bbKey.length; i++) {
			bbKey[i] = key[i];
		}
		return new SecretKeySpec(bbKey, "DES");
	}

	public String encryptToHex(String strDecrypted)
			throws BadPaddingException, IllegalBlockSizeException {
		// Text is converted with the platform default charset, unlike CryptoUtils.desEncrypt,
		// which uses UTF-8.
		return toHex(encryptBytes(strDecrypted.getBytes()));
	}

	public byte[] encryptBytes(byte[] b) throws BadPaddingException,
			IllegalBlockSizeException {
		// doFinal resets the cipher afterwards, so the same encryptor serves the next call.
		return encryptor.doFinal(b);
	}
}
