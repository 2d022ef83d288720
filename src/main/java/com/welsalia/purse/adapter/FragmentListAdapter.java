package com.welsalia.purse.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * fragment 适配器
 *
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
      /**
       * The list is kept by reference, not copied, so later changes to the caller's list show
       * through in getItem(int) and getCount().
       */
      private List<Fragment> fragments;
      public FragmentListAdapter(FragmentManager fm,List<Fragment> list) {
            super(fm);
            fragments = list;
      }

      @Override
      public int getItemPosition(Object object) {
                return super.getItemPosition(object);
    }
      
      @Override
      public Fragment getItem(int position) {
            return fragments.get(position);
      }
      @Override
      public int getCount() {
            return fragments.size();
      }
}
