package com.welsalia.purse.model;

import com.welsalia.purse.config.ResultCode2;

/**
 * 令牌(getToken.htm)应答解析
 */
public class VerifyMsg {

	/**
	 * Returns the "token" value of a success reply, or "" when the reply is empty, unparsable,
	 * not a success or carries no token.
	 */
	public static String parseJsonToken(String jsonString) {
		ResultCode resultCode = ResultCode.parseJson(jsonString, "token");
		if (resultCode != null
				&& ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())
				&& resultCode.getResultValue1() != null) {
			return resultCode.getResultValue1();
		}
		return "";
	}

}
