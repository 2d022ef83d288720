/*
 * Handles, on its own thread, the lists posted for the selection screen: 1001 a bank list, 1002 a
 * province list from ProvinceListCallback, 1003 a city list from CityListCallback, and 1000 a
 * network exception's class name. Each list is stored on the activity, where
 * SelectListItemClickListener later reads it by position, and wrapped in a new adapter for the
 * list view.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.adapter.BankListAdapter2;
import com.welsalia.purse.adapter.ProvinceCityAdapter;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.util.AppUtils;

import java.util.List;

class SelectListHandler extends Handler {
    final SelectListActivity activity;
    
    SelectListHandler(SelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                // The cast is unchecked: msg.obj must be a List of the matching type, or reading
                // an element later throws ClassCastException.
                activity.bankList = (List<BankInfo>) msg.obj;
                if (activity.bankList != null) {
                    activity.bankAdapter = new BankListAdapter2(activity.context, activity.bankList);
                    activity.listView.setAdapter(activity.bankAdapter);
                }
                break;
            case 1002:
                activity.provinceList = (List<ProvinceCity>) msg.obj;
                // A null list leaves the previous adapter on screen but still replaces the stored
                // field with null.
                if (activity.provinceList != null) {
                    // Provinces and cities share the cityAdapter field, so a later city list
                    // replaces the province adapter.
                    activity.cityAdapter = new ProvinceCityAdapter(activity.context,
                                                                            activity.provinceList);
                    activity.listView.setAdapter(activity.cityAdapter);
                }
                break;
            case 1003:
                activity.cityList = (List<ProvinceCity>) msg.obj;
                if (activity.cityList != null) {
                    activity.cityAdapter = new ProvinceCityAdapter(activity.context, activity.cityList);
                    activity.listView.setAdapter(activity.cityAdapter);
                }
                break;
            case 1000:
                String exceptionName = (String) msg.obj;
                AppUtils.logWarn("exName=" + exceptionName);
                activity.showNetError(exceptionName);
                // Only the error case closes the frame dialog here.
                SelectListActivity.closeFrameDialog();
                break;
            default:
                break;
        }
    }
}
