/*
 * Turns each character into a number from its bytes in the platform default charset and joins the
 * numbers into one digit string; one byte gives that signed byte, two bytes give 256*b0 + b1 +
 * 256, and longer encodings give 0.
 */
package com.welsalia.purse.util;

public class CharCodeUtils {

	public static int getCharCode(char c) {
		byte[] b = String.valueOf(c).getBytes();

		return b.length == 1 ? b[0]
				: b.length == 2
						? 256 * (b[0] + 256) + (b[1] + 256) - 65536 : 0;
	}

	public static String toCodeString(String name) {
		StringBuilder builder = new StringBuilder();
		char[] tmpName = name.toCharArray();
		for (char c : tmpName) {
			builder.append(String.valueOf(getCharCode(c)));
		}
		return builder.toString();
	}

}
