package com.welsalia.purse.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.model.ProvinceCity;

/**
 * Returns the tapped row to the caller with RESULT_OK. The mode is chosen by comparing the
 * activity title.
 */
class SelectListItemClickListener implements AdapterView.OnItemClickListener {
    final SelectListActivity activity;

    SelectListItemClickListener(SelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The title must come from the same string resources. position indexes the list that
        // belongs to the matched mode.
        if (activity.title.equals(activity.getStringById("R.string.SelectBank"))) {
            intent.putExtra("BankName", ((BankInfo) activity.bankList.get(position)).getBankName());
            intent.putExtra("BankCode", ((BankInfo) activity.bankList.get(position)).getBankCode());
        }
        else if (activity.title.equals(activity.getStringById("R.string.SelectProvince"))) {
            intent.putExtra("ProvinceName", ((ProvinceCity) activity.provinceList.get(position)).getName());
            intent.putExtra("ProvinceCode", ((ProvinceCity) activity.provinceList.get(position)).getCode());
        }
        else if (activity.title.equals(activity.getStringById("R.string.SelectCity"))) {
            intent.putExtra("CityName", ((ProvinceCity) activity.cityList.get(position)).getName());
            intent.putExtra("CityCode", ((ProvinceCity) activity.cityList.get(position)).getCode());
        }

        // If no title matches, RESULT_OK is still returned, but with no extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }
}
