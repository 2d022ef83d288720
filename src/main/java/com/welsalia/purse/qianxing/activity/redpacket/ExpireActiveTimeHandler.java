/*
 * Same flow as Expire2ActiveTimeHandler, but for the Expire page. It picks one active-time value
 * from the response by the launching intent's redPacketType and shows it as hours in tvTimeOut.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ExpireActiveTimeHandler extends ResponseHandler {
  final Expire expire;

  ExpireActiveTimeHandler(Expire expire,BaseActivity context) {
    super(context);
    this.expire = expire;
  }

  @Override
  public void doCompleteOnUiThread(String resp) {
    try {
      JSONObject res=new JSONObject(resp);
      String intact="";
      // Example: redPacketType "3" shows luckGroupActiveTime, while "1", null or any unknown type
      // shows personalActiveTime.
      if("2".equals(expire.intent.getStringExtra("redPacketType"))){
        intact =  res.getString("commonGroupActiveTime");
      }else if("3".equals(expire.intent.getStringExtra("redPacketType"))){
        intact = res.getString("luckGroupActiveTime");
      }else{
        intact = res.getString("personalActiveTime");
      }
      ((TextView) expire.findView("tvTimeOut")).setText("红包领取有效时间为"+ intact +"小时内");
    } catch (JSONException e) {
      // Reached when the body isn't JSON or the chosen key is missing; the label then keeps its
      // old text.
      e.printStackTrace();
    }
  }
}
