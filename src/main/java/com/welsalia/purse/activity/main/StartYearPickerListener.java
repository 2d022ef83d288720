/*
 * Records the start-year position in lastStartYear on every non-empty selection. A position
 * greater than yearItems.length moves the picker to the last year.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.view.PickerListener;

import java.util.ArrayList;
import java.util.Arrays;

class StartYearPickerListener implements PickerListener {
    final DealListFragment fragment;

    StartYearPickerListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStart(int position, String value) {
    }

    @Override
    public void onItemSelected(int position, String value) {
        if(!value.isEmpty()){
            if(fragment.lastStartYear != position ){
                if(position > Integer.valueOf(fragment.yearItems.length)){
                    fragment.startYearPicker.setDefault(fragment.yearItems.length-1);
                }
            }
            fragment.lastStartYear = position;
            // Unlike the end-year listener, which only moves the month picker back to its first
            // entry, this reloads the start-month picker with the full monthItems list and then
            // selects the first month.
            if(!fragment.startYearPicker.getSelectedText().isEmpty()){
                fragment.startMonthPicker.setData(new ArrayList<>(Arrays.asList(fragment.monthItems)));
                fragment.startMonthPicker.setDefault(0);
            }
        }
    }
}
