/*
 * Checks an OrderRequest field by field in a fixed order and stops at the first failure, so each
 * call reports only one reason. Required fields are tested for emptiness before length or pattern,
 * so length() is never called on null, and optional fields are checked only when they are
 * non-empty. Callers read the static errorCode after a false result, which means concurrent calls
 * share one value.
 */
package com.welsalia.plugin.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import com.welsalia.plugin.model.OrderRequest;

/**
 * Validates order request parameters; on failure the reason is left in errorCode.
 */
public final class PaymentParamValidator {

	/**
	 * Shared by all callers and threads. It is never cleared on success, so after true it still
	 * holds an earlier failure. A null request returns false and clears it to null.
	 */
	public static String errorCode;

	/**
	 * Returns true only if every check passes; the order of the blocks decides which code is
	 * reported when several fields are bad.
	 */
	public static boolean validate(OrderRequest orderRequest) {
		if (orderRequest == null) {
			errorCode = null;
			return false;
		}
		// merchant code check
		String merchantCode = orderRequest.getMerchantCode();
		if (isEmpty(merchantCode)) {
			errorCode = "MERCHANT_CODE_IS_NULL";
			return false;
		}
		if (merchantCode.length() > 20) {
			errorCode = "MERCHANT_CODE_TOO_LONG";
			return false;
		}
		// notify url check
		String url = orderRequest.getNotifyUrl();
		if (isEmpty(url)) {
			errorCode = "NOTIFY_URL_IS_NULL";
			return false;
		}
		if (url.length() > 200) {
			errorCode = "NOTIFY_URL_IS_TOO_LONG";
			return false;
		}
		// interface version check
		String interfaceVersion = orderRequest.getInterfaceVersion();
		if (isEmpty(interfaceVersion)) {
			errorCode = "INTERFACE_VERSION_IS_NULL";
			return false;
		}
		// This is an exact, case-sensitive match against the constant.
		if (!PayConstants.INTERFACE_VERSION.equals(interfaceVersion)) {
			errorCode = "ILLEGAL_INTERFACE_VERSION";
			return false;
		}
		// sign type check
		String signType = orderRequest.getSignType();
		if (isEmpty(signType)) {
			errorCode = "SIGN_TYPE_IS_NULL";
			return false;
		}
		if (!PayConstants.SIGN_TYPE.equals(signType)) {
			errorCode = "ILLEGAL_SIGN_TYPE";
			return false;
		}
		// sign check
		String sign = orderRequest.getSign();
		if (isEmpty(sign)) {
			errorCode = "SIGN_IS_NULL";
			return false;
		}
		// order code check
		String orderNo = orderRequest.getOrderNo();
		if (isEmpty(orderNo)) {
			errorCode = "ORDER_NO_IS_NULL";
			return false;
		}
		if (orderNo.length() > 64) {
			errorCode = "ORDER_NO_IS_TOO_LONG";
			return false;
		}
		// Length is already limited above, so this pattern only restricts characters: abc123
		// passes and abc-123 fails.
		if (!Pattern.compile("^[A-Za-z0-9]{1,64}$").matcher(orderNo).matches()) {
			errorCode = "ORDER_NO_IS_FORMAT";
			return false;
		}
		// order time check
		String orderTime = orderRequest.getOrderTime();
		if (isEmpty(orderTime)) {
			errorCode = "ORDER_TIME_IS_NULL";
			return false;
		}
		if (!isValidDate(orderTime, PayConstants.ORDER_TIME_FORMAT)) {
			errorCode = "ILLEGAL_ORDER_TIME_FORMAT";
			return false;
		}
		// order amount check
		String orderAmount = orderRequest.getOrderAmount();
		if (isEmpty(orderAmount)) {
			errorCode = "ORDER_AMOUNT_IS_NULL";
			return false;
		}
		// Accepts whole digits without a leading zero, or a single 0, plus up to two decimals: 0.5
		// and 10.25 pass, while 01, .5 and 1.234 fail.
		if (!Pattern.compile("^(([1-9]\\d*)|([0]))(\\.\\d{1,2})?$").matcher(orderAmount).matches()) {
			errorCode = "ILLEGAL_ORDER_AMOUNT_FORMAT";
			return false;
		}
		// 0 and 0.00 both pass the pattern, so zero is caught here.
		if (Double.parseDouble(orderAmount) <= 0) {
			errorCode = "ORDER_AMOUNT_ZERO";
			return false;
		}
		// Counts only the digits before the point: 9999999999.99 has ten and passes, while
		// 12345678901 has eleven and fails.
		if (orderAmount.contains(".") ? orderAmount.substring(0, orderAmount.indexOf(".")).length()
				> 10 : orderAmount.length() > 10) {
			errorCode = "ORDER_AMOUNT_IS_TOO_LARGE";
			return false;
		}
		// product name check
		String productName = orderRequest.getProductName();
		if (isEmpty(productName)) {
			errorCode = "PRODUCT_NAME_IS_NULL";
			return false;
		}
		if (productName.length() > 100) {
			errorCode = "PRODUCT_NAME_IS_TOO_LONG";
			return false;
		}
		// matches() must cover the whole name, so any character outside CJK ideographs, word
		// characters, whitespace and the listed punctuation fails; an empty name never reaches
		// this check.
		if (!Pattern.compile("[\u4e00-\u9FA5\\w-:/=&@,\\+\\|\\?\\.\\^\\s]*").matcher(productName).matches()) {
			errorCode = "PARAMETER_ILL";
			return false;
		}
		// redo flag check: optional, but must be "0" or "1" when given
		String redoFlag = orderRequest.getRedoFlag();
		if (!isEmpty(redoFlag)
				&& !"0".equals(redoFlag) && !"1".equals(redoFlag)) {
			errorCode = "ILLEGAL_REDO_FLAG";
			return false;
		}
		// product code check
		String productCode = orderRequest.getProductCode();
		if (!isEmpty(productCode)) {
			if (productCode.length() > 60) {
				errorCode = "PRODUCT_CODE_IS_TOO_LONG";
				return false;
			}
			// Uses the same character rule as the product name and reports the shared
			// PARAMETER_ILL code, so callers cannot tell which field failed.
			if (!Pattern.compile("[\u4e00-\u9FA5\\w-:/=&@,\\+\\|\\?\\.\\^\\s]*").matcher(productCode).matches()) {
				errorCode = "PARAMETER_ILL";
				return false;
			}
		}
		// product num check
		String productNum = orderRequest.getProductNum();
		if (!isEmpty(productNum)) {
			if (isEmpty(productNum)
					|| !Pattern.compile("^\\d{1,}$").matcher(productNum).matches()) {
				errorCode = "ILLEGAL_PRODUCT_NUM_FORMAT";
				return false;
			}
			// Checked after the pattern, so 12345678901 reports this length code rather than the
			// format code.
			if (productNum.length() > 10) {
				errorCode = "ILLEGAL_PRODUCT_TOO_LONG";
				return false;
			}
		}
		// product desc check
		String productDesc = orderRequest.getProductDesc();
		if (!isEmpty(productDesc)) {
			if (productDesc.length() > 300) {
				errorCode = "PRODUCT_DESC_IS_TOO_LONG";
				return false;
			}
			if (!Pattern.compile("[\u4e00-\u9FA5\\w-:/=&@,\\+\\|\\?\\.\\^\\s]*").matcher(productDesc).matches()) {
				errorCode = "PARAMETER_ILL";
				return false;
			}
		}
		// extra return param check
		String extraReturnParam = orderRequest.getExtraReturnParam();
		if (!isEmpty(extraReturnParam)) {
			if (extraReturnParam.length() > 500) {
				errorCode = "EXTRA_RETURN_PARAM_IS_TOO_LONG";
				return false;
			}
			if (!Pattern.compile("[\u4e00-\u9FA5\\w-:/=&@,\\+\\|\\?\\.\\^\\s]*").matcher(extraReturnParam).matches()) {
				errorCode = "PARAMETER_ILL";
				return false;
			}
		}
		return true;
	}

	// null, empty and the literal text "null" all count as empty
	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0 || value.equals("null");
	}

	private static boolean isValidDate(String timeData, String timeFormat) {
		// A new formatter is made per call, since a SimpleDateFormat instance must not be used by
		// several threads at once.
		DateFormat sdf = new SimpleDateFormat(timeFormat);
		boolean valid = false;
		try {
			Date date = sdf.parse(timeData);
			// Lenient parsing would roll an out-of-range field, such as month 13, into a valid
			// date; formatting it back gives different text, so the round trip rejects it.
			valid = timeData.equals(sdf.format(date));
		} catch (Exception ex) {
			// unparseable time: not valid
		}
		return valid;
	}

}
