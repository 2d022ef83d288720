/*
 * Keeps the main activity in step with the tab pager. On each page selection it records the index
 * and refreshes the tab icons. For page 1 it re-runs the deal fragment's onResume, and it always
 * recolors the system bar tint.
 */
package com.welsalia.purse.activity.main;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainsActivity mainsActivity;

    public MainPageChangeListener(MainsActivity mainsActivity) {
        this.mainsActivity = mainsActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.mainsActivity.currentIndex = position;
        this.mainsActivity.updateTabIcons(this.mainsActivity.currentIndex);
        if(this.mainsActivity.currentIndex != 0) {
            if(this.mainsActivity.currentIndex == 1) {
                this.mainsActivity.dealFragment.onResume();
            }
        }

        // Page 0 gets its own tint, pages 1 and 2 share a second one, and any other index falls
        // back to black.
        if(this.mainsActivity.currentIndex == 0) {
            this.mainsActivity.systemBarTint.setTintColor(Color.parseColor("#2169DC"));
        } else if(this.mainsActivity.currentIndex != 1 && this.mainsActivity.currentIndex != 2) {
            this.mainsActivity.systemBarTint.setTintColor(Color.parseColor("#000000"));
        } else {
            this.mainsActivity.systemBarTint.setTintColor(Color.parseColor("#363640"));
        }

    }
}
