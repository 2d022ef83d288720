/*
 * Applies one page of RedOpenOver history. On a reload it empties the list, then sets the sent
 * time, sender label, id and totals from the reply and appends one GetRed for each detailList
 * entry. Unlike the RedDetails handler it never changes the page number;
 * RedOpenOverRefreshListener advances it before each pull-up. finishRefresh runs after success,
 * after a parse failure and after a request error.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.GetRed;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已拆完红包页面请求返回报文处理
 */
class RedOpenOverPageHandler extends ResponseHandler {

	final RedOpenOver over;
	private final boolean clearFirst;
	
	RedOpenOverPageHandler(RedOpenOver over, BaseActivity activity, boolean clearFirst) {
		super(activity);
		this.over = over;
		this.clearFirst = clearFirst;
	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		try {
			JSONObject jsonObject = new JSONObject(responseContent);
			// The list is cleared only after the reply parses as JSON, so unparseable text keeps
			// the old rows; a missing field further down still throws after the clear.
			if (clearFirst) {
				over.redList.clear();
				over.adapter.notifyDataSetChanged();
			}
			// These values go unused, but getString throws on a missing key, so remark,
			// responsePage, notOpenCount and redpacketTotalAmount must be present for the page to
			// apply.
			@SuppressWarnings("unused")
			String ramrk = jsonObject.getString("remark");
			String filname = jsonObject.getString("id");
			String totalCount = jsonObject.getString("totalCount");
			String amssage = jsonObject.getString("totalAmount");
			@SuppressWarnings("unused")
			String c_page = jsonObject.getString("responsePage");
			@SuppressWarnings("unused")
			String residue = jsonObject.getString("notOpenCount");
			@SuppressWarnings("unused")
			String red = jsonObject.getString("redpacketTotalAmount");
			String time = jsonObject.getString("sentTime");
			String redPacketType = jsonObject.getString("redPacketType");
			
			
				over.timeView.setText(time);
				// The type labels match RedDetails: "2" is an ordinary group packet, "3" a lucky
				// group packet, and anything else a personal packet.
				if ("2".equals(redPacketType)) {
					over.fromWhoView.setText("来自"
							+ over.intent.getStringExtra("realName")
							+ "的普通群红包");//名字
				} else if ("3".equals(redPacketType)) {
					over.fromWhoView.setText("来自"
							+ over.intent.getStringExtra("realName")
							+ "的手气群红包");//名字
				} else {
					over.fromWhoView.setText("来自"
							+ over.intent.getStringExtra("realName")
							+ "的个人红包");//名字
				}
				((TextView) over.findView("tv10")).setText(filname);
				over.hintView.setText("已有" + totalCount
						+ "人拆开了红包,共计" + amssage
						+ "元");
				JSONArray dataArray = jsonObject.getJSONArray("detailList");
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject dataObject = dataArray.getJSONObject(i);
					GetRed getRed = new GetRed();
					getRed.setName(dataObject.getString("memberId"));//用户名
					getRed.setUsername(dataObject.getString("realName"));//姓名
					getRed.setTime(dataObject.getString("tradeTime"));//时间
					getRed.setMoney(dataObject
							.getString("tradeAmount")
							+ "元");
					getRed.setBlessContent(dataObject.getString("blessContent"));//感谢语
					over.redList.add(getRed);
					
				}
				// An empty page shows the "no more" toast unless firstLoad is still set.
				if (dataArray.length() > 0) {
					over.adapter.notifyDataSetChanged();
				} else {
					if (!over.firstLoad) {
						over.showToast("没有更多了");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		// This call sits outside the try, so the pull view stops refreshing even when parsing
		// throws.
		RedOpenOver.finishRefresh(over, clearFirst);
	}
	@Override
	public void doErrorUiThread(String responseContent) {
		super.doErrorUiThread(responseContent);
		RedOpenOver.finishRefresh(over, clearFirst);
	}
}
