/*
 * Turns a verified member into a new contact for SetRedSendee. It rejects the sender's own account
 * with a toast and skips a member whose bracketed real name is already in contacts. Otherwise it
 * adds an Accepter and swaps layoutFive for layoutSeven.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.Accepter;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验memberId返回处理
 */
class VerifyMemberIdResponse extends ResponseHandler {
    final VerifyMemberIdCallback verifyCallback;

    VerifyMemberIdResponse(VerifyMemberIdCallback verifyCallback, BaseActivity activity) {
        super(activity);
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void doCompleteOnUiThread(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            String accepterId = jsonObject.getString("memberId") ;
            // When no account is stored, senderId is null and the self check is skipped.
            String senderId = AppUtils.getAccount();

            //判断是否是自己给自己发红包
            if (senderId != null) {
                if(senderId.equals(accepterId)){
                    verifyCallback.activity.showToast("不能给自己发红包!");
                    return;
                }
            }

            for (Accepter contact : verifyCallback.activity.contacts) {
                String name = "(" + jsonObject.getString("realName") + ")";
                // Duplicates are matched by bracketed name rather than id, so a second member with
                // the same real name is silently not added.
                if (name.equals(contact.getName())) {
                    return;
                }
            }
            verifyCallback.activity.contacts.add(new Accepter(accepterId, "(" + jsonObject.getString("realName") + ")"));
            verifyCallback.activity.contactAdapter.notifyDataSetChanged();
            verifyCallback.activity.layoutFive.setVisibility(View.GONE);
            verifyCallback.activity.layoutSeven.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs on every path except the two early returns, which skip it.
        verifyCallback.activity.contactAdapter.notifyDataSetChanged();
    }
}
