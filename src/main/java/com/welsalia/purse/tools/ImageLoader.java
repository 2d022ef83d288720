/*
 * Loads a URL into an ImageView with Glide. It shows default_img until the image arrives, caches
 * the downloaded source on disk, shows a 40%-size thumbnail first, then center-crops and
 * cross-fades the image in.
 */
package com.welsalia.purse.tools;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welsalia.purse.R;

public class ImageLoader {
    public void loadImage(ImageView imageView, String imageUrl) {

        Glide.with(imageView.getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(.4f)
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.default_img)
                .into(imageView);

    }
}
