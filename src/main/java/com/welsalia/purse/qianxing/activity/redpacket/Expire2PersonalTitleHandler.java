/*
 * Sets the Expire2 sender line once the personal red packet response parses. The name shown comes
 * from the page's launching intent, not from the response.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class Expire2PersonalTitleHandler extends ResponseHandler {
  final Expire2 page;

  Expire2PersonalTitleHandler(Expire2 expire2,BaseActivity ctx) {
    super(ctx);
    this.page = expire2;
  }

  @Override
  public void doCompleteOnUiThread(String result) {
    try {
      JSONObject res=new JSONObject(result);

      // Each getString throws JSONException if its key is absent. All seven keys must therefore be
      // present, or the title line below is never set.
      String remark=res.getString("remark");
      String id=res.getString("id");
      String totalCount=res.getString("totalCount");
      String totalAmount=res.getString("totalAmount");
      String responsePage=res.getString("responsePage");
      String notOpenCount=res.getString("notOpenCount");
      String redPacketType=res.getString("redPacketType");
      page.fromWhoText.setText("来自"+page.intent.getStringExtra("realName")+"的个人红包");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
