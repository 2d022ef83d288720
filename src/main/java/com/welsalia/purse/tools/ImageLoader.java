package com.welsalia.purse.tools;

import android.widget.ImageView;

import com.a.a.f_2;

public class ImageLoader {
    public void loadImage(ImageView imageView, String imageUrl) {

        // The request is built from the image view's own context.
        f_2.b(imageView.getContext())
                .a(imageUrl)
                .a(com.a.a.e.b.e_2.SOURCE)
                .a(.4f)
                .a()
                .b()
                .a(2130837671)
                .a(imageView);

    }
}
