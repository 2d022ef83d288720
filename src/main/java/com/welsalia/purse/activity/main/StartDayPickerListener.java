/*
 * Records the start-day position in lastStartDay. When a new position exceeds dayItems.length, it
 * moves the picker to the last entry. dayItems is rebuilt by the month pickers and shared with the
 * end-day picker.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.view.PickerListener;

class StartDayPickerListener implements PickerListener {
    final DealListFragment fragment;

    StartDayPickerListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStart(int position, String value) {
    }

    @Override
    public void onItemSelected(int position, String value) {
        if(!value.isEmpty()){
            if(fragment.lastStartDay != position ){
                if(position > Integer.valueOf(fragment.dayItems.length)){
                    fragment.startDayPicker.setDefault(fragment.dayItems.length-1);
                }
            }
            fragment.lastStartDay = position;
        }
    }
}
