package com.welsalia.purse.util;

/**
 * 输入内容整理
 */
public class TextFormatter {

	/**
	 * An e-mail address only loses its blanks; anything else is read as a phone number and also
	 * loses dashes and a +86/86 prefix.
	 */
	public static String formatInput(String input) {
		if (input == null) {
			return null;
		}
		return input.indexOf('@') >= 0 ? StringUtil.trim(input) : StringUtil
				.normalizePhoneNumber(input);
	}

}
