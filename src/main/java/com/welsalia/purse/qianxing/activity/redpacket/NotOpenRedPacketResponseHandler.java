/*
 * Opens a red packet screen chosen by the redPacketStatus in the reply to the not-opened lookup.
 * Status "2" opens RedDetails, "3" opens Expire, "4" opens RedOpenOver, and every other value
 * opens MyOpenRed. Each branch copies a different set of reply fields into intent extras. Every
 * field except leftTime is read with getString, so a missing key throws JSONException; the
 * exception is only printed and no screen opens.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class NotOpenRedPacketResponseHandler extends ResponseHandler {

	final NotOpenRedPacketRequester owner;
	
	NotOpenRedPacketResponseHandler(NotOpenRedPacketRequester owner, BaseActivity activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		try {
			JSONObject jsonObject = new JSONObject(responseContent);
			// The status is compared as a string. getString turns a JSON number 2 into "2", so it
			// matches, but a value such as "02" falls through to MyOpenRed.
			if ("2".equals(jsonObject.getString("redPacketStatus"))) {
				Intent intent = new Intent(owner.activity, RedDetails.class);//查看详情
				intent.putExtra("id", jsonObject.getString("id"));
				intent.putExtra("redPacketType", jsonObject.getString("redPacketType"));
				intent.putExtra("realName", jsonObject.getString("realName"));
				intent.putExtra("sendDate", jsonObject.getString("sendDate"));
				intent.putExtra("message", jsonObject.getString("message"));
				intent.putExtra("Type", "群红包");
				// The reply's packetAmount field is stored under the extra name redpacketAmount.
				intent.putExtra("redpacketAmount", jsonObject.getString("packetAmount"));
				owner.activity.startActivity(intent);
			} else if ("3".equals(jsonObject.getString("redPacketStatus"))) {
				Intent intent = new Intent(owner.activity, Expire.class);//已经过期
				intent.putExtra("id", jsonObject.getString("id"));
				intent.putExtra("redPacketType", jsonObject.getString("redPacketType"));
				intent.putExtra("realName", jsonObject.getString("realName"));
				intent.putExtra("sendDate", jsonObject.getString("sendDate"));
				owner.activity.startActivity(intent);
			} else if ("4".equals(jsonObject.getString("redPacketStatus"))) {
				Intent intent = new Intent(owner.activity, RedOpenOver.class);//红包拆完
				intent.putExtra("id", jsonObject.getString("id"));
				intent.putExtra("redPacketType", jsonObject.getString("redPacketType"));
				intent.putExtra("realName", jsonObject.getString("realName"));
				intent.putExtra("sendDate", jsonObject.getString("sendDate"));
				owner.activity.startActivity(intent);
			} else {
				// This branch runs for any status other than 2, 3 or 4, including unexpected ones,
				// and it forwards the raw status as an extra.
				Intent intent = new Intent(owner.activity, MyOpenRed.class);
				intent.putExtra("id", jsonObject.getString("id"));
				intent.putExtra("realName", jsonObject.getString("realName"));
				intent.putExtra("sendDate", jsonObject.getString("sendDate"));
				intent.putExtra("message", jsonObject.getString("message"));
				intent.putExtra("redPacketType", jsonObject.getString("redPacketType"));
				// leftTime is optional in the reply; when it is absent the fixed string 00000000
				// is sent instead, so the extra is always present.
				if (jsonObject.has("leftTime")) {
					intent.putExtra("leftTime", jsonObject.getString("leftTime"));
				} else {
					intent.putExtra("leftTime", "00000000");
				}
				intent.putExtra("redPacketStatus", jsonObject.getString("redPacketStatus"));
				intent.putExtra("Type", "群红包");
				owner.activity.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
