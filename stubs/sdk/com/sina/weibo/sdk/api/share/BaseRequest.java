// Stand-in for the Sina Weibo share SDK class com.sina.weibo.sdk.api.share.BaseRequest.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

	public String transaction;
}
