package com.welsalia.purse.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.t;

import java.util.List;

/**
 * fragment 适配器
 *
 */
public class FragmentListAdapter extends t {
      /**
       * The list is kept by reference, not copied, so later changes to the caller's list show
       * through in a(int) and b().
       */
      private List<Fragment> fragments;
      public FragmentListAdapter(FragmentManager fm,List<Fragment> list) {
            super(fm);
            fragments = list;
      }

      @Override
      public int a(Object object) {
                return super.a(object);
    }
      
      @Override
      public Fragment a(int position) {
            return fragments.get(position);
      }
      @Override
      public int b() {
            return fragments.size();
      }
}
