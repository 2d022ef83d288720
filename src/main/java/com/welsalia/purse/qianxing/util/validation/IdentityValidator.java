/*
 * Checks an ID string by length: 18 characters must be seventeen digits then a digit, x or X; 11
 * must be m, M, h or H then ten digits; any other length fails.
 */
package com.welsalia.purse.qianxing.util.validation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**证件有效性校验
 */
public class IdentityValidator {
	
	public boolean isValid(String idNumber){
		boolean valid = false;
		int length = idNumber.length();
		if (length == 18) {
			Pattern p = Pattern.compile("^\\d{17}[xX\\d]{1}$");
			Matcher m = p.matcher(idNumber);
			valid = m.find();
		} else if (length == 11) {
			Pattern p = Pattern.compile("^[mMhH]{1}\\d{10}$");
			Matcher m = p.matcher(idNumber);
			valid = m.find();
		}
		return valid;
	}
}
