/*
 * Holds one queued load: the target view, the url it wants, and the size the bitmap is scaled to.
 */
package com.welsalia.purse.cache;

import android.widget.ImageView;

class LoadRequest {

	final ImageLoader loader;

	public String url;
	public ImageView imageView;
	public int width;
	public int height;

	public LoadRequest(ImageLoader loader, String url, ImageView imageView,int reqWidth, int reqHeight) {
		this.loader=loader;
		this.url=url;
		this.imageView=imageView;
		width=reqWidth;
		height=reqHeight;
	}
}
