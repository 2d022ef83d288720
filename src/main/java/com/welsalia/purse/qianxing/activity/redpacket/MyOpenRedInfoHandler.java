/*
 * Fills the MyOpenRed page from the packet info response, stores the values used later when the
 * packet is opened, and starts the countdown.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class MyOpenRedInfoHandler extends ResponseHandler {
  final MyOpenRed activity;

  MyOpenRedInfoHandler(MyOpenRed activity,BaseActivity ctx) {
    super(ctx);
    this.activity = activity;
  }

  @Override
  public void doCompleteOnUiThread(String response) {
    try {
      JSONObject all=new JSONObject(response);

      activity.fromWhoText.setText("来自"+all.getString("realName")+"的个人红包");
      activity.timeText.setText(all.getString("sendDate"));
      // sender holds sendDate and type holds realName; MyOpenRedOpenHandler passes them on under
      // exactly those keys.
      activity.sender = all.getString("sendDate");
      activity.type = all.getString("realName");
      activity.redPacketId = all.getString("id");
      activity.blessingText.setText(all.getString("blessContent"));

      // Without leftTime, the packet is marked opened and the countdown starts from the literal
      // "0000000" instead of a server value.
      if(all.has("leftTime")){
        activity.leftTime = all.getString("leftTime");
      }else{
        activity.leftTime="0000000";
        activity.opened=true;
      }

      activity.startCountdown(activity.leftTime);

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
