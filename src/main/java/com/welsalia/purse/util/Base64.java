package com.welsalia.purse.util;

/**
 * Base64 with the standard alphabet and '=' padding. Decode skips space, tab, CR and LF, and
 * returns null on malformed input.
 */
public final class Base64 {
	private static final byte[] decodeTable = new byte[128];
	private static final char[] encodeTable = new char[64];

	public static String encode(byte[] bytes) {
		if (bytes == null) {
			return null;
		} else {
			int nBits = bytes.length * 8;
			if (nBits == 0) {
				return "";
			} else {
				int bit_pairs = nBits % 24;
				int triplets = nBits / 24;
				// One or two leftover bytes still take a full 4-char group, so 4 bytes give 8
				// chars.
				int char_count = bit_pairs != 0 ? (triplets + 1) * 4
						: triplets * 4;
				char[] out = new char[char_count];
				int index = 0;
				int outIndex = 0;

				for (int i = 0; i < triplets; ++i) {
					byte b1 = bytes[index++];
					byte b2 = bytes[index++];
					byte b3 = bytes[index++];
					byte l1 = (byte) (b2 & 15);
					byte l0 = (byte) (b1 & 3);
					// Java's >> copies the sign bit, and the XOR clears those copied bits so the
					// index stays in 0..63. For b1 = -1, -1 >> 2 is -1, and ^192 then gives 63.
					byte b1n = (b1 & -128) == 0 ? (byte) (b1 >> 2)
							: (byte) (b1 >> 2 ^ 192);
					byte b2n = (b2 & -128) == 0 ? (byte) (b2 >> 4)
							: (byte) (b2 >> 4 ^ 240);
					byte b3n = (b3 & -128) == 0 ? (byte) (b3 >> 6)
							: (byte) (b3 >> 6 ^ 252);
					out[outIndex++] = encodeTable[b1n];
					out[outIndex++] = encodeTable[(l0 << 4 | b2n)];
					out[outIndex++] = encodeTable[(l1 << 2 | b3n)];
					out[outIndex++] = encodeTable[b3 & 63];
				}

				byte l11;
				byte b01;
				byte l0;
				byte l1;
				// bit_pairs is 8 for one trailing byte and 16 for two. Char 61 is the '=' padding.
				if (bit_pairs == 8) {
					l11 = bytes[index];
					l0 = (byte) (l11 & 3);
					b01 = (l11 & -128) == 0 ? (byte) (l11 >> 2)
							: (byte) (l11 >> 2 ^ 192);
					out[outIndex++] = encodeTable[b01];
					out[outIndex++] = encodeTable[l0 << 4];
					out[outIndex++] = 61;
					out[outIndex++] = 61;
				} else if (bit_pairs == 16) {
					l11 = bytes[index];
					byte b11 = bytes[index + 1];
					l1 = (byte) (b11 & 15);
					l0 = (byte) (l11 & 3);
					b01 = (l11 & -128) == 0 ? (byte) (l11 >> 2)
							: (byte) (l11 >> 2 ^ 192);
					byte b11n = (b11 & -128) == 0 ? (byte) (b11 >> 4)
							: (byte) (b11 >> 4 ^ 240);
					out[outIndex++] = encodeTable[b01];
					out[outIndex++] = encodeTable[l0 << 4 | b11n];
					out[outIndex++] = encodeTable[l1 << 2];
					out[outIndex++] = 61;
				}

				return new String(out);
			}
		}
	}

	public static String encode(String str) {
		if (str == null) {
			return null;
		}
		try {
			return encode(str.getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * Decodes to UTF-8 text; null when the input is null or malformed.
	 */
	public static String decode(String str) {
		byte[] bytes = decodeBytes(str);
		if (bytes == null) {
			return null;
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

	public static byte[] decodeBytes(String str) {
		if (str == null) {
			return null;
		} else {
			char[] data = str.toCharArray();
			// Whitespace is removed in place, so data is changed and only its first len chars
			// count.
			int len = compactWhitespace(data);
			if (len % 4 != 0) {
				return null;
			} else {
				int quadruplets = len / 4;
				if (quadruplets == 0) {
					return new byte[0];
				} else {
					int last8bit_pos = 0;
					// The array is sized for input without padding; padded input is copied into a
					// shorter array at the end.
					byte[] out = new byte[quadruplets * 3];
					int index = 0;

					int i;
					// Every group but the last must hold four alphabet chars. An '=' here fails
					// isBase64Char and yields null.
					for (i = 0; i < quadruplets - 1; ++i) {
						char c0 = data[index++];
						if (!isBase64Char(c0)) {
							return null;
						}

						char c1 = data[index++];
						if (!isBase64Char(c1)) {
							return null;
						}

						char c2 = data[index++];
						if (!isBase64Char(c2)) {
							return null;
						}

						char c3 = data[index++];
						if (!isBase64Char(c3)) {
							return null;
						}

						byte l0 = decodeTable[c0];
						byte l1 = decodeTable[c1];
						byte l2 = decodeTable[c2];
						byte l3 = decodeTable[c3];
						out[last8bit_pos++] = (byte) (l0 << 2 | l1 >> 4);
						out[last8bit_pos++] = (byte) ((l1 & 15) << 4
								| l2 >> 2 & 15);
						out[last8bit_pos++] = (byte) (l2 << 6 | l3);
					}

					// the last quadruplet may carry padding
					int second = index + 1;
					char c00 = data[index];
					if (!isBase64Char(c00)) {
						return null;
					} else {
						int third = second + 1;
						char c11 = data[second];
						if (!isBase64Char(c11)) {
							return null;
						} else {
							byte b0 = decodeTable[c00];
							byte b1 = decodeTable[c11];
							int fourth = third + 1;
							char c2 = data[third];
							char c3 = data[fourth];
							if (isBase64Char(c2) && isBase64Char(c3)) {
								byte b2 = decodeTable[c2];
								byte b3 = decodeTable[c3];
								out[last8bit_pos++] = (byte) (b0 << 2 | b1 >> 4);
								out[last8bit_pos++] = (byte) ((b1 & 15) << 4
										| b2 >> 2 & 15);
								out[last8bit_pos++] = (byte) (b2 << 6 | b3);
								return out;
							} else if (isPadding(c2) && isPadding(c3)) {
								// With two '=' chars, the unused low four bits of the second char
								// must be zero, or the input is rejected.
								if ((b1 & 15) != 0) {
									return null;
								} else {
									// After the loop i equals quadruplets - 1, so i * 3 is the
									// count of bytes already decoded.
									byte[] tmp = new byte[i * 3 + 1];
									System.arraycopy(out, 0, tmp, 0, i * 3);
									tmp[last8bit_pos] = (byte) (b0 << 2
											| b1 >> 4);
									return tmp;
								}
							} else if (!isPadding(c2) && isPadding(c3)) {
								byte b2 = decodeTable[c2];
								// With one '=' char, the low two bits of the third char must be
								// zero.
								if ((b2 & 3) != 0) {
									return null;
								} else {
									byte[] tmp = new byte[i * 3 + 2];
									System.arraycopy(out, 0, tmp, 0, i * 3);
									tmp[last8bit_pos++] = (byte) (b0 << 2
											| b1 >> 4);
									tmp[last8bit_pos] = (byte) ((b1 & 15) << 4
											| b2 >> 2 & 15);
									return tmp;
								}
							} else {
								return null;
							}
						}
					}
				}
			}
		}
	}

	private static int compactWhitespace(char[] raw) {
		int length = 0;
		if (raw != null) {
			char[] chars = raw;
			int count = raw.length;

			for (int i = 0; i < count; ++i) {
				char c = chars[i];
				if (!isWhitespace(c)) {
					raw[length++] = c;
				}
			}
		}

		return length;
	}

	private static boolean isWhitespace(char c) {
		return c == 32 || c == 13 || c == 10 || c == 9;
	}

	private static boolean isBase64Char(char c) {
		// Chars of 128 and above would index past the table, so they are tested first.
		return c < 128 && decodeTable[c] != -1;
	}

	private static boolean isPadding(char c) {
		return c == 61;
	}

	static {
		int i;
		for (i = 0; i < 128; ++i) {
			// -1 marks every char outside the alphabet.
			decodeTable[i] = -1;
		}

		for (i = 90; i >= 65; --i) {
			decodeTable[i] = (byte) (i - 65);
		}

		for (i = 122; i >= 97; --i) {
			decodeTable[i] = (byte) (i - 97 + 26);
		}

		for (i = 57; i >= 48; --i) {
			decodeTable[i] = (byte) (i - 48 + 52);
		}

		decodeTable[43] = 62;
		decodeTable[47] = 63;

		int j;
		for (i = 0; i <= 25; ++i) {
			encodeTable[i] = (char) (65 + i);
		}

		j = 0;

		for (i = 26; i <= 51; ++j) {
			encodeTable[i] = (char) (97 + j);
			++i;
		}

		i = 52;

		for (j = 0; i <= 61; ++j) {
			encodeTable[i] = (char) (48 + j);
			++i;
		}

		encodeTable[62] = 43;
		encodeTable[63] = 47;
	}
}
