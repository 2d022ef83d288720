/*
 * Static checks and formatters for user input: anchored regular expressions for numbers, amounts,
 * mobile and phone numbers, emails, ID numbers and passwords, a search for forbidden characters,
 * and masking of mobile, account and card numbers. Every check returns false for null. Many
 * methods are aliases that delegate to one rule, so changing a rule changes every alias that uses
 * it.
 */
package com.welsalia.purse.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import android.widget.TextView;

/**
 * 字符串校验与格式化
 */
public class StringUtil {

	/**
	 * Matches "-12.5" and "7"; ".5" and "1." fail because each side of the dot needs a digit.
	 */
	private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");
	private static final Pattern DIGITS = Pattern.compile("^\\d+$");
	/**
	 * Matches "0", "0.5" and "12.34"; "01", "1.234" and "-1" fail.
	 */
	private static final Pattern AMOUNT = Pattern.compile("^(([1-9]\\d*)|0)(\\.\\d{1,2})?$");
	/**
	 * 11 digits: a 1, then 3 to 9, then nine more digits.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * The 7 to 20 count includes hyphens and spaces, not only digits.
	 */
	private static final Pattern PHONE = Pattern.compile("^\\+?[\\d\\- ]{7,20}$");
	/**
	 * The domain must end in a dot and at least two letters.
	 */
	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	private static final Pattern MAINLAND_ID = Pattern.compile("^\\d{17}[\\dxX]$");
	private static final Pattern HK_MACAU_ID = Pattern.compile("^[mMhH]\\d{10}$");
	/**
	 * The two lookaheads demand at least one digit and one letter anywhere; \S+ rejects any blank.
	 */
	private static final Pattern PASSWORD = Pattern
			.compile("^(?=.*\\d)(?=.*[A-Za-z])\\S+$");
	/**
	 * Used with find, so one such character anywhere in the text is enough.
	 */
	private static final Pattern ILLEGAL = Pattern.compile("[<>'\"%&;\\\\|]");

	/** null, "" and text of blanks only count as empty. */
	public static boolean isEmpty(String str) {
		// Trimming first makes "   " count as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isBlank(String str) {
		return isEmpty(str);
	}

	public static boolean allNotEmpty(String... strs) {
		// With no arguments the loop never runs and the result is true.
		for (String s : strs) {
			if (isEmpty(s)) {
				return false;
			}
		}
		return true;
	}

	/** Removes every blank, so "138 1234 5678" gives "13812345678". */
	public static String trim(String str) {
		// \s also takes inner blanks, tabs and line breaks, not only the ends.
		return str == null ? null : str.replaceAll("\\s", "");
	}

	private static boolean matches(Pattern p, String str) {
		// null gives false, so every check built on matches rejects null.
		return str != null && p.matcher(str).matches();
	}

	/** 整数或小数 */
	public static boolean isNumber(String str) {
		return matches(NUMBER, str);
	}

	public static boolean isNumeric(String str) {
		return isNumber(str);
	}

	/** 纯数字 */
	public static boolean isDigits(String str) {
		return matches(DIGITS, str);
	}

	/** 金额: 非负数, 最多两位小数 */
	public static boolean isAmount(String str) {
		return matches(AMOUNT, str);
	}

	public static boolean isValidAmount(String str) {
		return isAmount(str);
	}

	/** 11位大陆手机号 */
	public static boolean isMobile(String str) {
		return matches(MOBILE, str);
	}

	public static boolean isMobileNo(String str) {
		return isMobile(str);
	}

	public static boolean isMobileNumber(String str) {
		return isMobile(str);
	}

	/**
	 * isPhoneNumber and isValidPhone apply the mobile rule, not the PHONE pattern.
	 */
	public static boolean isPhoneNumber(String str) {
		return isMobile(str);
	}

	public static boolean isValidPhone(String str) {
		return isMobile(str);
	}

	/** 电话号码格式: 可带+号, 数字、横线与空格, 7到20位 */
	public static boolean isPhoneFormat(String str) {
		return matches(PHONE, str);
	}

	public static boolean isEmail(String str) {
		return matches(EMAIL, str);
	}

	/** 大陆身份证: 17位数字加数字或x/X */
	public static boolean isMainlandIdCard(String str) {
		return matches(MAINLAND_ID, str);
	}

	public static boolean isIdCard(String str) {
		return isMainlandIdCard(str);
	}

	public static boolean isIdCardNumber(String str) {
		return isMainlandIdCard(str);
	}

	/** 港澳居民证件: m/M/h/H加10位数字 */
	public static boolean isHkOrMacauIdCard(String str) {
		return matches(HK_MACAU_ID, str);
	}

	public static boolean isCertNumber(String str) {
		return isHkOrMacauIdCard(str);
	}

	/** 密码须同时含字母和数字, 不含空白 (长度由调用方检查) */
	public static boolean isValidPassword(String str) {
		return matches(PASSWORD, str);
	}

	public static boolean isValidPwd(String str) {
		return isValidPassword(str);
	}

	public static boolean isStrongPassword(String str) {
		return isValidPassword(str);
	}

	/** 含非法字符 < > ' " % & ; \ | */
	public static boolean hasIllegalChars(String str) {
		return str != null && ILLEGAL.matcher(str).find();
	}

	public static boolean hasIllegalChar(String str) {
		return hasIllegalChars(str);
	}

	public static boolean containsIllegalChars(String str) {
		return hasIllegalChars(str);
	}

	public static boolean containsIllegalWord(String str) {
		return hasIllegalChars(str);
	}

	public static boolean hasSpecialChar(String str) {
		return hasIllegalChars(str);
	}

	public static boolean isIllegalInput(String str) {
		return hasIllegalChars(str);
	}

	/** UTF-8 URL编码 */
	public static String encode(String str) {
		if (str == null) {
			return "";
		}
		try {
			// "a b&c" becomes "a+b%26c".
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/** 手机号隐藏中间4位: 138****5678 */
	public static String maskMobile(String mobile) {
		// Shorter text is returned unchanged; longer text keeps the first 3 and last 4 characters,
		// so "13812345678" gives "138****5678".
		if (mobile == null || mobile.length() < 11) {
			return mobile;
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
	}

	public static String formatMobile(String mobile) {
		return maskMobile(mobile);
	}

	/** 账号隐藏: 邮箱隐藏@前3位以后的部分, 手机号隐藏中间4位, 其他保留前3位和后4位 */
	public static String maskAccount(String account) {
		if (isEmpty(account)) {
			return account;
		}
		int at = account.indexOf('@');
		if (at > 0) {
			return account.substring(0, Math.min(3, at)) + "***" + account.substring(at);
		}
		if (isMobile(account)) {
			return maskMobile(account);
		}
		// Accounts of 7 characters or fewer have nothing left to hide between 3 and 4 kept
		// characters, so they are returned as is.
		if (account.length() <= 7) {
			return account;
		}
		return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
	}

	public static String maskAccountNo(String account) {
		return maskAccount(account);
	}

	/** 银行卡号: 末4位前的maskLength位用*代替 */
	public static String formatCardNo(String cardNo, int maskLength) {
		if (isEmpty(cardNo) || cardNo.length() <= 4) {
			return cardNo;
		}
		int end = cardNo.length() - 4;
		// "6222021234567890" with maskLength 8: end 12, start 4, giving "6222********7890"; a
		// maskLength past the start clamps to 0.
		int start = Math.max(0, end - maskLength);
		StringBuilder sb = new StringBuilder(cardNo.substring(0, start));
		for (int i = start; i < end; i++) {
			sb.append('*');
		}
		return sb.append(cardNo.substring(end)).toString();
	}

	/** 通讯录号码: 去掉空白和横线, 以及+86/86前缀 */
	public static String normalizePhoneNumber(String number) {
		if (number == null) {
			return null;
		}
		// "+86 138-1234-5678" gives "13812345678".
		String n = number.replaceAll("[\\s-]", "");
		if (n.startsWith("+86")) {
			n = n.substring(3);
		} else if (n.startsWith("86") && n.length() == 13) {
			n = n.substring(2);
		}
		return n;
	}

	/** 显示手机号(隐藏中间4位); 空号码不改动TextView */
	public static void setPhoneText(TextView view, String phone) {
		// A null view or an empty phone leaves the TextView text as it was.
		if (view != null && !isEmpty(phone)) {
			view.setText(isMobile(phone) ? maskMobile(phone) : phone);
		}
	}
}
