/*
 * On a successful personal payment, opens PlaySuccess with the size of SetRedAmount's accepters
 * list as number. The reply body is not read, and unlike the group pay responses, the SetRedAmount
 * screen is not finished.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

/**
 * 发送个人红包处理响应
 */
class PersonalRedPacketPayResponse extends ResponseHandler {
    final PersonalRedPacketPayCallback payCallback;

    PersonalRedPacketPayResponse(PersonalRedPacketPayCallback payCallback, BaseActivity activity) {
        super(activity);
        this.payCallback = payCallback;
    }

    @Override
    public void doCompleteOnUiThread(String response) {
        Intent intent = new Intent(payCallback.activity, PlaySuccess.class);
        intent.putExtra("number", payCallback.activity.accepters.size());
        payCallback.activity.startActivity(intent);
    }
}
