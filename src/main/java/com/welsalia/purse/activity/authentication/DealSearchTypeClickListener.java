/*
 * Applies a tap on one row of an AuthenticationDialog list. It records the chosen type, index and
 * name on the dialog, marks only that item as checked and refreshes the list. It then hands the
 * choice back as the dialog's result and closes the dialog. What the result intent carries depends
 * on dialog.dialogType.
 */
package com.welsalia.purse.activity.authentication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welsalia.purse.bean.DealSearchType;

import java.io.Serializable;

class DealSearchTypeClickListener implements View.OnClickListener {
    final DealSearchTypeAdapter adapter;
    private final int position;
    private final DealSearchType searchType;

    DealSearchTypeClickListener(DealSearchTypeAdapter adapter, DealSearchType searchType, int position) {
        this.adapter = adapter;
        this.searchType = searchType;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.dialog.selectedType = this.searchType;
        this.adapter.dialog.selectedIndex = this.position;
        this.adapter.dialog.pendingValue = this.searchType.getName();
        this.adapter.items.get(this.position).setChecked(true);

        // Every other item is unchecked, so one entry stays checked; for example, tapping position
        // 2 of four items leaves only item 2 checked.
        for (int index = 0; index < this.adapter.items.size(); ++index) {
            if (index != this.position) {
                this.adapter.items.get(index).setChecked(false);
            }
        }

        this.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        // Type 3 returns the index and the DealSearchType itself. Every other type returns the
        // name and the whole list with its updated check marks.
        if (this.adapter.dialog.dialogType == 3) {
            intent.putExtra("index", this.adapter.dialog.selectedIndex);
            intent.putExtra("DealSearchType", this.adapter.dialog.selectedType);
        } else {
            intent.putExtra("value", this.adapter.dialog.pendingValue);
            intent.putExtra("list", (Serializable) this.adapter.items);
        }

        this.adapter.dialog.setResult(Activity.RESULT_OK, intent);
        this.adapter.dialog.finish(this.adapter.context);
    }
}
