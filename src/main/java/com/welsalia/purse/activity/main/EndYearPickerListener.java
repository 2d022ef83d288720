/*
 * Records the end-year position in lastEndYear and sends the end-month picker back to its first
 * entry on every non-empty selection. A position greater than yearItems.length moves the picker to
 * the last year first.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.view.PickerListener;

class EndYearPickerListener implements PickerListener {
    final DealListFragment fragment;

    EndYearPickerListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStart(int position, String value) {
    }

    @Override
    public void onItemSelected(int position, String value) {
        if(!value.isEmpty()){
            if(fragment.lastEndYear != position ){
                if(position > Integer.valueOf(fragment.yearItems.length)){
                    fragment.endYearPicker.setDefault(fragment.yearItems.length-1);
                }
            }
            fragment.lastEndYear = position;
            fragment.endMonthPicker.setDefault(0);
        }
    }
}
