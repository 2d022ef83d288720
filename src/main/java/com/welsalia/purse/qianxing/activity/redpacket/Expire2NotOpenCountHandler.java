/*
 * Parses the unopened-packet count from the server response and writes it into the Expire2 page's
 * receiveRed label.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class Expire2NotOpenCountHandler extends ResponseHandler {
  final Expire2 page;

  Expire2NotOpenCountHandler(Expire2 expire2, BaseActivity context) {
    super(context);
    this.page = expire2;
  }

  @Override
  public void doCompleteOnUiThread(String result) {
    try {
      JSONObject res=new JSONObject(result);
      // getString throws when notOpenNum is absent, so such a response leaves the label unchanged
      // and only prints the stack trace.
      String notOpenNum=res.getString("notOpenNum");
      ((TextView) page.findView("receiveRed")).setText("还有"+notOpenNum+"个红包没拆");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
