/*
 * Handles the server reply to opening a personal red packet from MyOpenRed. Success builds the
 * RedDetails extras from the activity's own fields, marks the packet as type "1" and adds the
 * returned amount. Error statuses mirror MyOpenRedGroupOpenHandler, except that expiry leads to
 * Expire2 and the label is personal. Each handled outcome starts the next screen, then finishes
 * MyOpenRed.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class MyOpenRedOpenHandler extends ResponseHandler {
  final MyOpenRed activity;

  MyOpenRedOpenHandler(MyOpenRed myOpenRed,BaseActivity ctx) {
    super(ctx);
    this.activity = myOpenRed;
  }

  @Override
  public void doCompleteOnUiThread(String response) {
    try {
      JSONObject res=new JSONObject(response);
      Intent intent = new Intent(this.activity, RedDetails.class);//红包详情
      // redPacketId, type and sender are the fields MyOpenRedInfoHandler sets from the info
      // response's id, realName and sendDate.
      intent.putExtra("id", activity.redPacketId);
      intent.putExtra("realName", activity.type);
      intent.putExtra("sendDate",activity.sender);
      intent.putExtra("Type", "个人红包");
      intent.putExtra("redPacketType", "1");	//个人红包
      // A missing redpacketAmount throws here, before startActivity, so neither the new screen nor
      // finish happens.
      intent.putExtra("redpacketAmount", res.getString("redpacketAmount"));
      this.activity.startActivity(intent);
      activity.finish();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void doErrorUiThread(String response) {
    try {
      JSONObject resp=new JSONObject(response);
      String status=resp.getString("status");
      if ("D0000024".equals(status)) {
        //红包已被领完
        Intent intent = new Intent(this.activity, RedOpenOver.class);
        activity.putRedPacketExtras(intent);
        activity.startActivity(intent);
        activity.finish();
      } else if ("D0000025".equals(status)) {
        String amount=resp.getString("redpacketAmount");
        activity.amount = amount;
        Intent intent = new Intent(activity, RedDetails.class);
        activity.putRedPacketExtras(intent);
        intent.putExtra("message", activity.intent.getStringExtra("message"));
        intent.putExtra("Type", "个人红包");
        intent.putExtra("redpacketAmount", activity.amount);
        activity.startActivity(intent);
        activity.finish();
      } else if ("D0000026".equals(status)) {
        //红包已过期
        Intent intent = new Intent(activity, Expire2.class);
        activity.putRedPacketExtras(intent);
        activity.startActivity(intent);
        activity.finish();
      }else {
        // For other statuses the base class handler runs, and this page stays open.
        super.doErrorUiThread(response);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
