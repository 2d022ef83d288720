/*
 * Parses one page of a red packet's detail reply for the Expire screen. On a refresh it first
 * empties the list. It then fills the header texts from the packet summary and appends one GetRed
 * for each entry of detailList. Success, a caught parse failure and a server error all end in
 * finishRefresh, so the pull indicator stops.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.GetRed;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载红包列表回调解析
 */
class ExpireLoadResponse extends ResponseHandler {
    /**
     * True for a pull-down refresh, which clears the list before parsing; false keeps the existing
     * rows and appends to them.
     */
    private final boolean refresh;
    final Expire activity;

    ExpireLoadResponse(Expire activity, BaseActivity baseActivity, boolean refresh) {
        super(baseActivity);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void doCompleteOnUiThread(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Clearing happens before any field is read, so a refresh whose reply is missing a
            // field still leaves the list empty.
            if (refresh) {
                activity.redList.clear();
                activity.adapter.notifyDataSetChanged();
            }
            // Each of these reads throws if its key is missing, which aborts the update before the
            // header texts change.
            jsonObject.getString("remark");
            jsonObject.getString("id");
            jsonObject.getString("totalCount");
            jsonObject.getString("totalAmount");
            jsonObject.getString("responsePage");
            jsonObject.getString("notOpenCount");
            jsonObject.getString("redPacketType");

            // A type of "2" is shown as 普通; any other value, including an empty one, is shown as
            // 拼手气.
            String redPacketType = "2".equals(jsonObject.getString("redPacketType")) ? "普通" : "拼手气";
            activity.fromWhoText.setText("来自" + activity.intent.getStringExtra("realName") + "的" + redPacketType + "群红包");
            activity.hintText
                    .setText("已有" + jsonObject.getString("totalCount") + "人拆开了红包,共计" + jsonObject.getString("totalAmount") + "元");

            JSONArray array = jsonObject.getJSONArray("detailList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GetRed getRed = new GetRed();
                // The memberId goes into the name field and realName into username.
                getRed.setName(object.getString("memberId"));
                getRed.setUsername(object.getString("realName"));
                getRed.setTime(object.getString("tradeTime"));
                getRed.setMoney(object.getString("tradeAmount") + "元");
                getRed.setBlessContent(object.getString("blessContent"));
                activity.redList.add(getRed);
            }
            // An empty page shows the no-more toast only while hasMore is false; ScrollToTopTask
            // clears hasMore after a refresh scroll.
            if (array.length() > 0) {
                activity.adapter.notifyDataSetChanged();
            } else {
                if (!activity.hasMore) {
                    activity.showToast("没有更多了");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after success and after a caught JSON error alike, so the pull view is completed
        // either way.
        activity.finishRefresh(refresh);
    }

    @Override
    public void doErrorUiThread(String errorMessage) {
        super.doErrorUiThread(errorMessage);
        activity.finishRefresh(refresh);
    }
}
