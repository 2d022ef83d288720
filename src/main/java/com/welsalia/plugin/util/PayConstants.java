package com.welsalia.plugin.util;

/**
 * Values an order must carry, and the payment server the plugin pays through.
 */
public final class PayConstants {

	public static final String INTERFACE_VERSION = "V1.0";

	public static final String SIGN_TYPE = "MD5";

	public static final String ORDER_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Takes the order XML as the POST body and answers with the result XML.
	 */
	public static final String PAY_URL = "https://mobile.payment.example/channelPay.htm";

}
