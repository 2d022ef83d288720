/*
 * Returns the tapped row to the calling activity. The activity's title decides whether the row is
 * read from the bank, province or city list, and the matching name and code are put in the result
 * intent before the activity finishes with RESULT_OK.
 */
package com.welsalia.purse.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectListItemClickListener implements AdapterView.OnItemClickListener {
    final SelectListActivity activity;

    SelectListItemClickListener(SelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The title is compared with resource strings and must equal one exactly. A title that
        // matches none still returns RESULT_OK with an empty intent.
        if (activity.title.equals(activity.getStringById("R.string.SelectBank"))) {
            intent.putExtra("BankName", activity.bankList.get(position).getBankName());
            intent.putExtra("BankCode", activity.bankList.get(position).getBankCode());
        }
        else if (activity.title.equals(activity.getStringById("R.string.SelectProvince"))) {
            intent.putExtra("ProvinceName", activity.provinceList.get(position).getName());
            intent.putExtra("ProvinceCode", activity.provinceList.get(position).getCode());
        }
        else if (activity.title.equals(activity.getStringById("R.string.SelectCity"))) {
            intent.putExtra("CityName", activity.cityList.get(position).getName());
            intent.putExtra("CityCode", activity.cityList.get(position).getCode());
        }

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }
}
