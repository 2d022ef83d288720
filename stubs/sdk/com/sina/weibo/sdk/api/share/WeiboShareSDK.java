// Stand-in for the Sina Weibo share SDK class com.sina.weibo.sdk.api.share.WeiboShareSDK (not
// served by any registry): it hands out the stand-in IWeiboShareAPI.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new WeiboShareStandIn();
	}
}
