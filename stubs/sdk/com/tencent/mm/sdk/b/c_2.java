// Stand-in for the old WeChat SDK helper com.tencent.mm.sdk.b.c_2 (the demo's
// Util.bmpToByteArray under its obfuscated name): a bitmap as PNG bytes.
package com.tencent.mm.sdk.b;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;

public class c_2 {

	public static byte[] a(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
