/*
 * Shows how many red packets remain unopened by writing notOpenNum from the response into the
 * MyOpenRed open button's text.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class MyOpenRedNotOpenHandler extends ResponseHandler {
  final MyOpenRed activity;

  MyOpenRedNotOpenHandler(MyOpenRed myOpenRed,BaseActivity ctx) {
    super(ctx);
    this.activity = myOpenRed;
  }

  @Override
  public void doCompleteOnUiThread(String response) {
    try {
      JSONObject res=new JSONObject(response);
      // If notOpenNum is missing, getString throws and the button keeps its current text.
      String notOpenNum=res.getString("notOpenNum");
      activity.openButton.setText("还有"+notOpenNum+"个红包没拆");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
