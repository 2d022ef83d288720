/*
 * Fills the Expire2 page's tvTimeOut label with the claim window, in hours, for the red packet
 * type the page was launched with. The response holds one active-time value per packet type, and
 * this handler shows only the one that matches.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class Expire2ActiveTimeHandler extends ResponseHandler {
  final Expire2 page;

  Expire2ActiveTimeHandler(Expire2 expire2,BaseActivity context) {
    super(context);
    this.page = expire2;
  }

  @Override
  public void doCompleteOnUiThread(String resp) {
    try {
      JSONObject res=new JSONObject(resp);
      String intact="";
      // Type "2" reads the common-group time and "3" the lucky-group time. Any other value,
      // including a missing extra, falls back to the personal time.
      if("2".equals(page.intent.getStringExtra("redPacketType"))){
        intact =  res.getString("commonGroupActiveTime");
      }else if("3".equals(page.intent.getStringExtra("redPacketType"))){
        intact = res.getString("luckGroupActiveTime");
      }else{
        intact = res.getString("personalActiveTime");
      }
      ((TextView) page.findView("tvTimeOut")).setText("红包领取有效时间为"+ intact +"小时内");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
