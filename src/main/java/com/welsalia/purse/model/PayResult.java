/*
 * Extends ResultCode with a password-error count and offers several parsers that turn a JSON
 * status reply into a PayResult. Each parser cuts the text to the span between the first '{' and
 * the last '}' and requires status and remark. They differ in what else they read: the error count
 * for certain status codes, a named result value on success, or the English remark. The two
 * parseJson overloads delegate to parseJson_2 and parseJson_3 and return the result typed as
 * ResultCode. Every parser catches exceptions, logs them with the text and returns null for empty
 * input.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class PayResult  extends ResultCode  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * 密码错误次数
	 */
	private String pwdErrorNum;

	/**
	 * 通用返回结果处理
	 * @param p_jsontext
	 * @return
	 */
	public static PayResult parseJson_2(String p_jsontext){
		// Stays null only for empty input or a failure before the object is built. A missing
		// status or remark after that returns a PayResult whose status is unset.
		PayResult rcode = null;
        
		if (!StringUtil.isEmpty(p_jsontext)) {
    		try {
    			p_jsontext = p_jsontext.substring(p_jsontext.indexOf("{"), p_jsontext.lastIndexOf("}") + 1);
    			JSONObject o = new JSONObject(p_jsontext);
    			if (o!=null) {   				
    				rcode = new PayResult();
    				
                    String status = o.getString("status");
                    String remark = o.getString("remark");
                    
                    // The count is read only for these three codes, so for any other status
                    // getPwdErrorNum stays null.
                    if (status.equals(ResultCode2.PASSWORD_ERROR.getCode()) || 
                    		status.equals(ResultCode2.PAYMENT_PASSWORD_IS_ERROR.getCode()) ||
                    		status.equals(ResultCode2.SMS_CHECK_ERROR.getCode())) {
                    	// 密码错误
    					rcode.setPwdErrorNum(JsonUtils.getString(o, "pwdErrorNum"));
    				}

                    // This parser does not read remarkEn, unlike the other three.
                    rcode.setStatus(status);
                    rcode.setRemark(remark);
    			}
    		} catch (Exception e) {
    		    AppUtils.buildExceptionLog("WalletApp", e);
                AppUtils.logWarn("WalletApp", p_jsontext);
    		}
		}
		
		return rcode;
	}
	
	/**
	 * 通用返回结果和一个返回值
	 * @param p_jsontext
	 * @return
	 */
	public static PayResult parseJson_3(String p_jsontext, String resultKey){
		PayResult rcode = null;
		if(!StringUtil.isEmpty(p_jsontext)){
    		try {
    			p_jsontext = p_jsontext.substring(p_jsontext.indexOf("{"), p_jsontext.lastIndexOf("}") + 1);
    			JSONObject o = new JSONObject(p_jsontext);
    			if (o!=null) {   				
    				rcode = new PayResult();
    				
                    String status = o.getString("status");
                    String remark = o.getString("remark");

                    // Status, remark and remarkEn are stored before the optional reads below, so
                    // the caller still gets them if those reads throw.
                    rcode.setStatus(status);
                    rcode.setRemark(remark);
                    rcode.setRemarkEn(JsonUtils.getString(o, "remarkEn"));
                    
                    // On success with a non-empty key, the value under that key goes into
                    // resultValue1. For key "orderNo", a success reply carrying "orderNo":"A1"
                    // gives "A1". A missing key throws, is logged, and leaves resultValue1 unset.
                    if (!StringUtil.isEmpty(resultKey) && status.equals(ResultCode2.SUCCESS.getCode())) {
                    	// 成功获取1返回值
    					rcode.setResultValue1(o.getString(resultKey));
    				}
                    
                    // Unlike parseJson_2, this check leaves out the payment-password code and
                    // reads the count with getString. If the count is missing, the exception is
                    // logged and the object is returned without it.
                    if (status.equals(ResultCode2.PASSWORD_ERROR.getCode()) || 
                    		status.equals(ResultCode2.SMS_CHECK_ERROR.getCode())) {
                    	// 密码错误
    					rcode.setPwdErrorNum(o.getString("pwdErrorNum"));
    				}                    
    			}
    		} catch (Exception e) {
    		    AppUtils.buildExceptionLog("WalletApp", e);
                AppUtils.logWarn("WalletApp", p_jsontext);
    		}
		}
		
		return rcode;
	}	

	/**
	 * Delegates to parseJson_2. The declared type is ResultCode, but the object returned is a
	 * PayResult or null.
	 */
	public static ResultCode parseJson(String p_jsontext) {
		return parseJson_2(p_jsontext);
	}
	
	public static ResultCode parseJson(String p_jsontext, String resultKey) {
		return parseJson_3(p_jsontext, resultKey);
	}
	
	/**
	 * 密码错误
	 * @param p_jsontext
	 * @return
	 */
	public static PayResult parseJsonPwd(String p_jsontext){
		PayResult rcode = null;
        
		if(!StringUtil.isEmpty(p_jsontext)){
    		try {
    			p_jsontext = p_jsontext.substring(p_jsontext.indexOf("{"), p_jsontext.lastIndexOf("}") + 1);
    			JSONObject o = new JSONObject(p_jsontext);
    			if (o!=null) {   				
    				rcode = new PayResult();

                    String status = o.getString("status");
                    String remark = o.getString("remark");

    				// Reads the error count whatever the status is, unlike the other parsers.
    				rcode.setPwdErrorNum(JsonUtils.getString(o, "pwdErrorNum"));

                    rcode.setStatus(status);
                    rcode.setRemark(remark);
                    rcode.setRemarkEn(JsonUtils.getString(o, "remarkEn"));
    			}
    		} catch (Exception e) {
    		    AppUtils.buildExceptionLog("WalletApp", e);
                AppUtils.logWarn("WalletApp", p_jsontext);
    		}
		}
		
		return rcode;
	}

	/**
	 * 响应一个值
	 * @param p_jsontext
	 * @return
	 */
	public static PayResult parseJsonResult(String p_jsontext, String resultKey) {
		PayResult rcode = null;
		if(!StringUtil.isEmpty(p_jsontext)){
    		try {
    			p_jsontext = p_jsontext.substring(p_jsontext.indexOf("{"), p_jsontext.lastIndexOf("}") + 1);
    			JSONObject o = new JSONObject(p_jsontext);
    			if (o!=null) {   				
    				rcode = new PayResult();
    				
                    String status = o.getString("status");
                    String remark = o.getString("remark");

                    rcode.setStatus(status);
                    rcode.setRemark(remark);
                    rcode.setRemarkEn(JsonUtils.getString(o, "remarkEn"));
                    
                    if (!StringUtil.isEmpty(resultKey) && status.equals(ResultCode2.SUCCESS.getCode())) {
                    	// 成功获取1返回值
    					rcode.setResultValue1(o.getString(resultKey));
    				}
                    
                    // Only PASSWORD_ERROR triggers the count here; otherwise this method behaves
                    // like parseJson_3.
                    if (status.equals(ResultCode2.PASSWORD_ERROR.getCode())) {
                    	// 密码错误
    					rcode.setPwdErrorNum(o.getString("pwdErrorNum"));
    				}                    
    			}
    		} catch (Exception e) {
    		    AppUtils.buildExceptionLog("WalletApp", e);
                AppUtils.logWarn("WalletApp", p_jsontext);
    		}
		}
		
		return rcode;
	}
	
	/**
	 * Overrides ResultCode's accessor so the count lives in this subclass's own field.
	 */
	@Override
	public String getPwdErrorNum() {
		return pwdErrorNum;
	}
	@Override
	public void setPwdErrorNum(String pwdErrorNum) {
		this.pwdErrorNum = pwdErrorNum;
	}

	@Override
	public String toString() {
		// Shows only status and remark, leaving out remarkEn, pwdErrorNum and any result value.
		return "ResponseResult [status=" + this.getStatus() + 
				", remark=" + this.getRemark() + "]";
	}

}
