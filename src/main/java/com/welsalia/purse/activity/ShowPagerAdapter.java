/*
 * Pages through the activity's pageViews list, using each view both as the page and as its key, so
 * isViewFromObject is a plain identity check.
 */
package com.welsalia.purse.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ShowPagerAdapter extends PagerAdapter {
    final ShowActivity activity;

    ShowPagerAdapter(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemPosition(
            Object object) {
        return super.getItemPosition(object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position, so pageViews must not change between instantiateItem and
        // destroyItem, or the wrong view is removed.
        container.removeView(activity.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
