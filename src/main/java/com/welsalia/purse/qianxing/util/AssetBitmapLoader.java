/*
 * Loads bank icon bitmaps from the app assets by id, opening "bank_mark/icon/<id>.png" and
 * decoding it with BitmapFactory.
 */
package com.welsalia.purse.qianxing.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welsalia.purse.qianxing.util.AppContext;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader {

	/**
	 * Returns null when the asset cannot be opened, and BitmapFactory also yields null for data it
	 * cannot decode.
	 */
	private Bitmap loadAsset(String path) {
		Bitmap bitmap = null;
		AssetManager assetManager = AppContext.getContext().getResources().getAssets();
		InputStream inputStream;
		try {
			inputStream = assetManager.open(path);
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public Bitmap getBankIcon(String id) {
		String path = "bank_mark/icon/" + id + ".png";
		return loadAsset(path);
	}
}
