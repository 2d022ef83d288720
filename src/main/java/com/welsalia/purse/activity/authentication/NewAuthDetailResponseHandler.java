/*
 * Decides from a server reply whether NewAuthActivity opens its detail screen. Status "0" starts
 * NewAuthDetailActivity with Type 1. Any other status shows a toast for that status and remark.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NewAuthDetailResponseHandler implements CallbackListener {
    final NewAuthActivity activity;

    NewAuthDetailResponseHandler(NewAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        BaseBean bean = new BaseBean();
        bean.setRemark(JsonUtils.getString(json, "remark"));
        bean.setStatus(JsonUtils.getString(json, "status"));
        if ("0".equals(bean.getStatus())) {
            // The intent is stored in the activity's intent field, which the other listeners here
            // also overwrite. NewAuthActivity is not finished, so it stays beneath the new screen.
            this.activity.intent = new Intent(this.activity.context, NewAuthDetailActivity.class);
            this.activity.intent.putExtra("Type", 1);
            this.activity.startActivity(this.activity.intent);
        } else {
            this.activity.showToastByEcode(bean.getStatus(), bean.getRemark(), this.activity.context);
        }

    }
}
