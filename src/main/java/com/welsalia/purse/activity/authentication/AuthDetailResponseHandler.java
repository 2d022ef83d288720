/*
 * Reacts to a server reply for an ApproveTokenCallback owner. Status "0" opens
 * NewAuthDetailActivity with Type 2 and finishes the owner's activity. Any other status shows a
 * toast chosen by the status and remark.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AuthDetailResponseHandler implements CallbackListener {
    final  ApproveTokenCallback owner;

    AuthDetailResponseHandler(ApproveTokenCallback owner) {
        this.owner = owner;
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
        // finish runs after startActivity, so the detail screen takes this activity's place and
        // back does not return here.
        if ("0".equals(bean.getStatus())) {
            Intent intent = new Intent(this.owner.activity.context, NewAuthDetailActivity.class);
            intent.putExtra("Type", 2);
            this.owner.activity.startActivity(intent);
            this.owner.activity.finish();
        } else {
            this.owner.activity.showToastByEcode(bean.getStatus(), bean.getRemark(), this.owner.activity.context);
        }
    }
}
