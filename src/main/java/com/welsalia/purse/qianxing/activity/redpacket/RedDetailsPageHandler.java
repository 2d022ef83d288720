/*
 * Applies one page of RedDetails history from the server reply. When clearFirst is set it first
 * empties the list. It then fills the header from the reply and appends one GetRed for each
 * detailList entry. The page counter advances only when rows arrive. finishRefresh is called with
 * clearFirst after success, after a parse failure and after a request error.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.GetRed;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RedDetailsPageHandler extends ResponseHandler {

	/**
	 * When true, the list is emptied before the reply is applied, so the page replaces the list
	 * instead of being added to it.
	 */
	private final boolean clearFirst;
	final RedDetails details;
	
	RedDetailsPageHandler(RedDetails details, BaseActivity activity, boolean clearFirst) {
		super(activity);
		this.details = details;
		this.clearFirst = clearFirst;
	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		try {
			// The list is cleared before parsing, so on a reload a reply that fails to parse
			// leaves the list empty.
			if (clearFirst) {
				details.redList.clear();
				details.adapter.notifyDataSetChanged();
			}
			JSONObject jsonObject = new JSONObject(responseContent);
			// These values go unused, but getString throws on a missing key, so each of these
			// fields must be present for the rest of the page to apply.
			@SuppressWarnings("unused")
			String ramrk = jsonObject.getString("remark");
			@SuppressWarnings("unused")
			String id = jsonObject.getString("id");
			@SuppressWarnings("unused")
			String redpacket_num = jsonObject.getString("totalCount");
			@SuppressWarnings("unused")
			String redpacketAmounte = jsonObject.getString("totalAmount");
			@SuppressWarnings("unused")
			String c_page = jsonObject.getString("responsePage");
			@SuppressWarnings("unused")
			String residue = jsonObject.getString("notOpenCount");
			String redPacketType = jsonObject.getString("redPacketType");
			// Type "2" is labelled an ordinary group packet, "3" a lucky group packet, and any
			// other value a personal packet.
			if ("2".equals(redPacketType)) {
				details.fromWhoView.setText("来自"
							+ details.intent.getStringExtra("realName")
							+ "的普通群红包");//名字
			} else if ("3".equals(redPacketType)) {
				details.fromWhoView.setText("来自"
							+ details.intent.getStringExtra("realName")
							+ "的手气群红包");//名字
			} else {
				details.fromWhoView.setText("来自"
							+ details.intent.getStringExtra("realName")
							+ "的个人红包");//名字
			}
			details.hintView.setText("已有" + jsonObject.getString("totalCount")
					+ "人拆开了红包,共计"
					+ jsonObject.getString("totalAmount") + "元");
			((TextView) details.findView("tv8")).setText( jsonObject
					.getString("id"));
			// sentTime is shown only when non-empty; otherwise the time view keeps its earlier
			// text.
			if (!StringUtil.isEmpty(jsonObject.getString("sentTime"))) {
				details.timeView.setText(jsonObject.getString("sentTime"));//发红包时间
			}
			
			JSONArray jsonArray = jsonObject.getJSONArray("detailList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject dataJsonObject = jsonArray.getJSONObject(i);
					GetRed getRed = new GetRed();
					getRed.setName(dataJsonObject.getString("memberId"));
					getRed.setUsername(dataJsonObject.getString("realName"));
					getRed.setTime(dataJsonObject.getString("tradeTime"));//时间
					getRed.setMoney(
							dataJsonObject.getString("tradeAmount")
									+ "元");
					getRed.setBlessContent(dataJsonObject.getString("blessContent"));
					details.redList.add(getRed);
					
				}
				// For example, a reply with 10 rows moves page from 1 to 2, while an empty reply
				// leaves page unchanged and shows "no more" unless firstLoad is still set.
				if (jsonArray.length() > 0) {
					details.page ++;
					details.adapter.notifyDataSetChanged();
				} else {
					if (!details.firstLoad) {
						details.showToast("没有更多了");
					}
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This call sits outside the try so that the refresh also ends after a JSONException.
		RedDetails.finishRefresh(details, clearFirst);
	}
	@Override
	public void doErrorUiThread(String responseContent) {
		// The error path also ends the refresh, so the pull view is not left in its refreshing
		// state.
		super.doErrorUiThread(responseContent);
		RedDetails.finishRefresh(details, clearFirst);
	}
}
