/*
 * Fetches the verification image in the background, decodes it into the activity's shared bitmap,
 * then posts code 1001 so the handler displays it.
 */
package com.welsalia.purse.activity;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.welsalia.purse.net.ImageFetcher;

import java.io.IOException;
import java.io.InputStream;

class BuyPayImageLoader implements Runnable{
	
	final FinancialProductBuyPayActivity activity;
	BuyPayImageLoader(FinancialProductBuyPayActivity activity,String imgUrl) {
        this.activity = activity;
        this.imageUrl = imgUrl;
    }
	private final String imageUrl;
	@Override
	public void run() {
		try {
			InputStream in = ImageFetcher.getImageStream(activity, imageUrl);
			// A null stream means nothing was fetched, so no message is sent and the old image
			// stays.
			if(in != null) {
				activity.verifyCodeBitmap = BitmapFactory.decodeStream(in);
				in.close();
				Message msg = activity.handler.obtainMessage();
				msg.what = 1001;
				msg.sendToTarget();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
