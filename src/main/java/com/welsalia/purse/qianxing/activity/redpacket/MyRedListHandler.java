/*
 * Fills the MyRed sent-packet view with a summary line of count and total amount. Each entry of
 * redPacketList then goes to parseSendRed, followed by one adapter refresh.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyRedListHandler extends ResponseHandler {
  final MyRed activity;

  MyRedListHandler(MyRed myRed,BaseActivity ctx) {
    super(ctx);
    this.activity = myRed;
  }

  @Override
  public void doCompleteOnUiThread(String response) {
    try {
      JSONObject redList = new JSONObject(response);
      activity.sendMessage.setText("共发送了"+redList.getString("count")+"个红包,总金额"+redList.getString("totalAmount")+"元");
      JSONArray allRedremoveJson=redList.getJSONArray("redPacketList");

      for (int i = 0; i < allRedremoveJson.length(); i++) {
        activity.parseSendRed(allRedremoveJson.getJSONObject(i));
      }

      // An empty list still reaches this refresh. If an entry throws, the earlier entries are
      // already added but the refresh is skipped.
      activity.sendAdapter.notifyDataSetChanged();

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
