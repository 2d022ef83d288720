// Stand-in for the old WeChat SDK class com.tencent.mm.sdk.openapi.WXImageObject.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.b.c_2;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	public byte[] imageData;

	public WXImageObject(Bitmap bitmap) {
		imageData = c_2.a(bitmap, false);
	}
}
