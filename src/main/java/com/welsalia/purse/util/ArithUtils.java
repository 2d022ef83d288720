/*
 * Decimal arithmetic on numeric strings through BigDecimal, so results avoid binary floating-point
 * error. The string methods return "" when either operand fails StringUtil.isNumber, and otherwise
 * return BigDecimal.toString of the result. Division and scale round half-up and throw for a
 * negative scale. The unsuffixed names delegate to the "2" versions, and the double helpers build
 * each BigDecimal from Double.toString.
 */
package com.welsalia.purse.util;

import java.math.BigDecimal;

public class ArithUtils {
	/**
	 * Number of decimal places that divideDefault passes to divide2.
	 */
	private static final int DEF_DIV_SCALE = 10;

	public ArithUtils() {
	}

	/**
	 * 两个Double数相加
	 */
	public static String add2(String v1, String v2) {
		if (!StringUtil.isNumber(v1) || !StringUtil.isNumber(v2)) {
			return "";
		}
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		// The sum keeps the larger scale: "1.50" + "2.5" gives "4.00".
		return b1.add(b2).toString();
	}

	public static String add(String v1, String v2) {
		return add2(v1, v2);
	}

	/**
	 * 两个Double数相减
	 */
	public static String subtract2(String v1, String v2) {
		if (!StringUtil.isNumber(v1) || !StringUtil.isNumber(v2)) {
			return "";
		}
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		return b1.subtract(b2).toString();
	}

	/**
	 * 两个Double数相乘
	 */
	public static String multiply2(String v1, String v2) {
		if (!StringUtil.isNumber(v1) || !StringUtil.isNumber(v2)) {
			return "";
		}
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);

		// The product's scale is the sum of the scales: "1.5" * "2.25" gives "3.375".
		return b1.multiply(b2).toString();
	}

	public static String multiply(String v1, String v2) {
		return multiply2(v1, v2);
	}

	public static double multiply3(double v1, double v2) {
		// Double.toString gives the shortest decimal form, so 0.1 enters as exactly 0.1 rather
		// than its binary expansion.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));

		return b1.multiply(b2).doubleValue();
	}

	/**
	 * 两double数相除，并保留scale 位小数
	 */
	public static String divide2(String v1, String v2, int scale) {
		if (!StringUtil.isNumber(v1) || !StringUtil.isNumber(v2)) {
			return "";
		}
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		// A zero divisor throws ArithmeticException, because it passes the isNumber check.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 两double数相除，并保留10位小数
	 */
	public static String divideDefault(String v1, String v2) {
		return divide2(v1, v2, DEF_DIV_SCALE);
	}

	/**
	 * 提供（相对）精确的小除法运算,并四舍五入。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
	 * 
	 * @param scale
	 *            *表示需要精确到小数点以后几位。
	 */
	public static String scale(String v, int scale) {
		if (!StringUtil.isNumber(v)) {
			return "";
		}
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal b = new BigDecimal(v);
		// Dividing by one only rescales: "2.345" at scale 2 gives "2.35".
		return b.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 提供（相对）精确的小除法运算,并四舍五入。当发生除不尽的情况时，由scale参数指定精度， 以后的数字四舍五入。
	 * 
	 * @param scale
	 *            *表示需要精确到小数点以后几位。
	 */
	@Deprecated
	public static double roundDouble(double v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		String viuStr = Double.toString(v);
		BigDecimal b = new BigDecimal(viuStr);
		BigDecimal one = new BigDecimal("1");
		return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/***
	 * 截取小数点后两位
	 */
	public static double truncate(String s) {

		// Cuts to two decimals without rounding: "3.14159" gives 3.14, "3.1" is parsed unchanged,
		// and non-numeric text throws NumberFormatException.
		return s.indexOf(".") >= 0 && s.indexOf(".") < s.length() - 3
				? Double.valueOf(s.substring(0, s.indexOf(".") + 3)) : Double.valueOf(s);

	}

	/***
	 * 截取小数点后两位
	 */
	public static double truncate(double d) {
		// toPlainString avoids exponent notation: 1.0E-5 becomes "0.000010", which is cut to
		// "0.00" and returns 0.0.
		String s = new BigDecimal(Double.toString(d)).toPlainString();

		return s.indexOf(".") >= 0 && s.indexOf(".") < s.length() - 3
				? Double.valueOf(s.substring(0, s.indexOf(".") + 3)) : d;

	}
}
