/*
 * Supplies the banner carousel pages. It holds parallel lists of image and link URLs and builds
 * one full-size, center-cropped ImageView per position. It loads each image through the fragment's
 * toolkit and attaches a BannerClickListener for the link at the same index.
 */
package com.welsalia.purse.activity.main;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welsalia.purse.view.rollviewpager.RollPagerView;
import com.welsalia.purse.view.rollviewpager.adapter.RollPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class BannerPagerAdapter extends RollPagerAdapter {
    /**
     * The page count comes from imageUrls alone, so linkUrls needs at least as many entries for
     * every slide's click to resolve.
     */
    List<String> imageUrls = new ArrayList<String>();
    List<String> linkUrls = new ArrayList<String>();
    final IndexFragment activity;

    public BannerPagerAdapter(IndexFragment fragment, RollPagerView rollPagerView) {
        super(rollPagerView);
        this.activity = fragment;
    }

    /**
     * Replaces both lists by reference and notifies the pager so its pages are rebuilt.
     */
    public void setData(List<String> imageUrls, List<String> linkUrls) {
        this.imageUrls = imageUrls;
        this.linkUrls  = linkUrls;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        Log.i("RollViewPager", "getView:" + this.imageUrls.get(position));
        ImageView imageView = new ImageView(container.getContext());
        imageView.setOnClickListener(new BannerClickListener(this, position));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        );
        this.activity.toolkit.loadImage(imageView, this.imageUrls.get(position));
        return imageView;
    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }
}
