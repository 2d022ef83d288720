package com.welsalia.plugin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Payment config
 */
public final class PaymentConfig implements Serializable {

	/**
	 * Every field stays null until its setter is called; this class neither checks nor defaults
	 * any value.
	 */
	private String partnerId;

	/**
	 * Nothing shown compares this value; PaymentParamValidator checks the interfaceVersion of the
	 * OrderRequest, not this one.
	 */
	private String interfaceVersion;

	private String timeFormat;

	private String language;

	/**
	 * merchantKey, publicKey, charset, returnUrl, bankCode and sessionId have setters but no
	 * getters in this class.
	 */
	private String merchantKey;

	private String token;

	private String publicKey;

	private String signType;

	private String charset;

	private String returnUrl;

	private String logoUrl;
	
	private String version;
	
	private String bankCode;
	
	/**
	 * Raw List. Serializing this config throws NotSerializableException if any element is not
	 * serializable.
	 */
	private List bankList;
	
	private String sessionId;

	public final String getVersion() {
		return this.version;
	}

	public final void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show here.
	 */
	public final void setBankList(List value) {
		this.bankList = value;
	}
	
	/**
	 * @return Returns the partner id.
	 */
	public final String getPartnerId() {
		return this.partnerId;
	}

	/**
	 * @param partnerId
	 *            The partner id to set.
	 */
	public final void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	/**
	 * @return Returns the interface version.
	 */
	public final String getInterfaceVersion() {
		return this.interfaceVersion;
	}

	/**
	 * @param interfaceVersion
	 *            The interface version to set.
	 */
	public final void setInterfaceVersion(String interfaceVersion) {
		this.interfaceVersion = interfaceVersion;
	}

	/**
	 * @return Returns the time format.
	 */
	public final String getTimeFormat() {
		return this.timeFormat;
	}

	/**
	 * @param timeFormat
	 *            The time format to set.
	 */
	public final void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	/**
	 * @return Returns the language.
	 */
	public final String getLanguage() {
		return this.language;
	}

	/**
	 * @param key
	 *            The merchant key to set.
	 */
	public final void setMerchantKey(String key) {
		this.merchantKey = key;
	}

	/**
	 * @return Returns the token.
	 */
	public final String getToken() {
		return this.token;
	}

	/**
	 * @param publicKey
	 *            The public key to set.
	 */
	public final void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	/**
	 * @return Returns the sign type.
	 */
	public final String getSignType() {
		return this.signType;
	}

	/**
	 * @param charset
	 *            The charset to set.
	 */
	public final void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * @return Returns the logo url.
	 */
	public final String getLogoUrl() {
		return this.logoUrl;
	}

	/**
	 * @param returnUrl
	 *            The return url to set.
	 */
	public final void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	/**
	 * @param bankCode
	 *            The bank code to set.
	 */
	public final void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	/**
	 * @param language
	 *            The language to set.
	 */
	public final void setLanguage(String language) {
		this.language = language;
	}
	
	/**
	 * @param sessionId
	 *            The session id to set.
	 */
	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @param token
	 *            The token to set.
	 */
	public final void setToken(String token) {
		this.token = token;
	}

	/**
	 * @param signType
	 *            The sign type to set.
	 */
	public final void setSignType(String signType) {
		this.signType = signType;
	}

	/**
	 * @param logoUrl
	 *            The logo url to set.
	 */
	public final void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
}
