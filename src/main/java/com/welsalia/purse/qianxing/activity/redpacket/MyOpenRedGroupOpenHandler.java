/*
 * Handles the server reply to opening a group red packet from MyOpenRed. Success records the
 * amount and moves to RedDetails. Known error statuses route to RedOpenOver, RedDetails or Expire,
 * and other statuses fall back to ResponseHandler's default handling. Each navigation copies the
 * shared extras via putRedPacketExtras, then calls finish so Back skips this page.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class MyOpenRedGroupOpenHandler extends ResponseHandler {
  final MyOpenRed activity;

  MyOpenRedGroupOpenHandler(MyOpenRed myOpenRed,BaseActivity ctx) {
    super(ctx);
    this.activity = myOpenRed;
  }

  @Override
  public void doCompleteOnUiThread(String response) {
    try {
      JSONObject res=new JSONObject(response);
      // A missing redpacketAmount throws here, before any navigation, so the page stays open.
      activity.amount = res.getString("redpacketAmount");
      Intent intent = new Intent(activity, RedDetails.class);
      activity.putRedPacketExtras(intent);
      intent.putExtra("message", activity.intent.getStringExtra("message"));
      intent.putExtra("Type", "群红包");
      // Unlike the D0000025 branch below, success forwards redPacketType from the current intent
      // to RedDetails.
      intent.putExtra("redPacketType", activity.getIntent().getStringExtra("redPacketType"));
      intent.putExtra("redpacketAmount", activity.amount);
      activity.startActivity(intent);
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
        Intent intent = new Intent(activity, RedOpenOver.class);
        activity.putRedPacketExtras(intent);
        activity.startActivity(intent);
        activity.finish();
      } else if ("D0000025".equals(status)) {
        // Status D0000025 still carries an amount, so it leads to the same RedDetails screen as
        // success, labelled as a group packet.
        activity.amount = resp.getString("redpacketAmount");
        Intent intent = new Intent(activity, RedDetails.class);
        activity.putRedPacketExtras(intent);
        intent.putExtra("message", activity.intent.getStringExtra("message"));
        intent.putExtra("Type", "群红包");
        intent.putExtra("redpacketAmount", activity.amount);
        activity.startActivity(intent);
        activity.finish();
      } else if ("D0000026".equals(status)) {
        //红包已过期
        Intent intent = new Intent(activity, Expire.class);
        activity.putRedPacketExtras(intent);
        activity.startActivity(intent);
        activity.finish();
      }else {
        // Unrecognised statuses get the base class's error handling. An error body that isn't JSON
        // or lacks status is only logged.
        super.doErrorUiThread(response);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
