/*
 * Records the end-day picker's position in lastEndDay. When a new position exceeds
 * dayItems.length, it moves the picker to the last day. dayItems is shared with the start pickers
 * and rebuilt by whichever month picker changed last.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.view.PickerListener;

class EndDayPickerListener implements PickerListener {
    final DealListFragment fragment;

    EndDayPickerListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStart(int position, String value) {
    }

    @Override
    public void onItemSelected(int position, String value) {
        if(!value.isEmpty()){
            if(fragment.lastEndDay != position ){
                if(position > Integer.valueOf(fragment.dayItems.length)){
                    fragment.endDayPicker.setDefault(fragment.dayItems.length-1);
                }
            }
            fragment.lastEndDay = position;
        }
    }
}
