/*
 * Handles the reply to the top-up request from TopUpActivity. Status "0" opens TopUpSureActivity
 * with the zhb value from the reply, where it becomes zhbId for the final submit. Any other status
 * shows a toast and restyles the confirm button through showVerifyDialog.
 */
package com.welsalia.purse.activity.topup;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TopUpResponseHandler implements CallbackListener {
    final TopUpActivity owner;

    TopUpResponseHandler(TopUpActivity activity) {
        owner = activity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String responseString) throws JSONException {
        // Status and remark are copied into a BaseBean only to drive the branch and the error
        // toast.
        JSONObject jsonObject = new JSONObject(responseString);
        BaseBean baseBean = new BaseBean();
        baseBean.setRemark(JsonUtils.getString(jsonObject, "remark"));
        baseBean.setStatus(JsonUtils.getString(jsonObject, "status"));
        //如果是成功，跳转到确认支付界面，并携带zhb
        if ("0".equals(baseBean.getStatus())) {
            Intent intent = new Intent(owner.context, TopUpSureActivity.class);
            intent.putExtra("zhb", JsonUtils.getString(jsonObject, "zhb"));
            owner.startActivity(intent);
        } else {
            //提示一些error信息
            owner.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), owner.context);
            owner.showVerifyDialog("R.drawable.background_red", "R.drawable.buttonbg_round1", owner.confirmButton);
        }
    }
}
