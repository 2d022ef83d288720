/*
 * Keeps the start-day picker in step with the chosen start year and month. After recording the
 * month position, it rebuilds dayItems with one two-digit entry per day of that month and resets
 * the day picker to its first day.
 */
package com.welsalia.purse.activity.main;

import android.util.Log;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.view.PickerListener;

import java.util.ArrayList;
import java.util.Arrays;

class StartMonthPickerListener implements PickerListener {
    final DealListFragment fragment;

    StartMonthPickerListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStart(int position, String value) {
    }

    @Override
    public void onItemSelected(int position, String value) {
        if(!value.isEmpty()){

            if(fragment.lastStartMonth != position ){
                // Only a position greater than monthItems.length moves the picker to the last
                // month.
                if(position > Integer.valueOf(fragment.monthItems.length)){
                    fragment.startMonthPicker.setDefault(fragment.monthItems.length-1);
                }
            }
            fragment.lastStartMonth = position;
            String year = fragment.startYearPicker.getSelectedText();
            String month = fragment.startMonthPicker.getSelectedText();
            Log.v("","year=="+year+"month=="+month);
            // Both texts must be non-empty, because Integer.valueOf throws on empty text.
            if(!year.isEmpty() && !month.isEmpty()){
                // dayItems is shared with the end pickers, so this also replaces the list they
                // read.
                fragment.dayItems = new String[CommonHelper.getDaysOfMonth(Integer.valueOf(year), Integer.valueOf(month))];
                for(int i=0;i<fragment.dayItems.length;i++){
                    // Pads single-digit days: index 0 gives "01", index 8 gives "09" and index 9
                    // gives "10"; a 31-day month ends at "31".
                    if(i<9){
                        fragment.dayItems[i] = "0" + String.valueOf(i+1);
                    }else{
                        fragment.dayItems[i] = String.valueOf(i+1);
                    }
                }
                fragment.startDayPicker.setData(new ArrayList<>(Arrays.asList(fragment.dayItems)));
                fragment.startDayPicker.setDefault(0);
            }
        }
    }
}
