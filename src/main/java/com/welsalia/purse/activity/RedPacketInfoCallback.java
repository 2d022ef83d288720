/*
 * Handles the detail reply for one red packet. It fills the tv1, tv2 and tv4 header views with the
 * type, send time, total amount and opened/unopened counts. It also stores queryTimeStamp, lets
 * the activity update the share button, and adds one RedPacketInfo per detailList entry. Every
 * path ends in finishLoading(reset), including server errors, so the refresh view always stops
 * loading.
 */
package com.welsalia.purse.activity;

import android.widget.TextView;

import com.welsalia.purse.bean.RedPacketInfo;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RedPacketInfoCallback extends ResponseHandler {
    private final boolean reset;
    final RedpacketInfoActivity activity;

    RedPacketInfoCallback(RedpacketInfoActivity activity, BaseActivity context, boolean reset) {
        super(context);
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    public void doCompleteOnUiThread(String response) {
        try {
            // Clearing comes before parsing, so with reset set a reply that fails to parse still
            // leaves the list empty.
            if (reset)
                activity.redPacketList.clear();
            JSONObject json = new JSONObject(response);
            // getString throws JSONException when "remark" is absent, which jumps to the noMore
            // toast. The value is not kept, nor are "id" and "responsePage" below.
            json.getString("remark");
            JsonUtils.getString(json, "id");
            String totalCount = JsonUtils.getString(json, "totalCount");
            String redpacketTotalAmount = JsonUtils.getString(json, "redpacketTotalAmount");
            JsonUtils.getString(json, "responsePage");
            String notOpenCount = JsonUtils.getString(json, "notOpenCount");
            String redPacketType = JsonUtils.getString(json, "redPacketType");
            // Kept on the activity rather than locally.
            activity.queryTimeStamp = JsonUtils.getString(json, "queryTimeStamp");
            String redPacketStatus = JsonUtils.getString(json, "redPacketStatus");
            activity.updateShareButton(notOpenCount, redPacketStatus);
            // Fills the packetinfoas format with totalCount, then notOpenCount; the placeholders
            // in that string must take them in this order.
            String tv4 = String.format(getString("R.string.packetinfoas"), totalCount, notOpenCount);
            ((TextView) activity.findView("tv4")).setText(tv4);
            String tv2 = String.format(getString("R.string.totalaas"), redpacketTotalAmount);
            ((TextView) activity.findView("tv2")).setText(tv2);
            String redTypeText = redPacketType;
            // Type "1" and "2" map to the redtype1 and redtype2 labels; any other value is shown
            // as received.
            if ("1".equals(redPacketType)) {
                redTypeText = activity.getStringById("R.string.redtype1");
            } else if ("2".equals(redPacketType)) {
                redTypeText = activity.getStringById("R.string.redtype2");
            }
            String sentTime = JsonUtils.getString(json, "sentTime");
            String tv1 = String.format(getString("R.string.sendtimes"), redTypeText, sentTime);
            ((TextView) activity.findView("tv1")).setText(tv1);
            JSONArray detailList = json.getJSONArray("detailList");
            for (int i = 0; i < detailList.length(); i++) {
                JSONObject redObj = detailList.getJSONObject(i);
                String realName = JsonUtils.getString(redObj, "realName");
                String userName = JsonUtils.getString(redObj, "memberId");
                // An entry with no tradeTime key shows the openno text in place of a time.
                String tradeTime = redObj.has("tradeTime") ? redObj.getString("tradeTime") : activity.getStringById("R.string.openno");
                String tradeAmount = JsonUtils.getString(redObj, "tradeAmount");
                String status = JsonUtils.getString(redObj, "recStatus");
                String registerStatus = JsonUtils.getString(redObj, "registerStatus");
                activity.redPacketList.add(new RedPacketInfo(realName, userName, tradeTime, tradeAmount, status, registerStatus));
            }
            // pageNo advances only when rows arrived, so an empty page leaves it for the next
            // request.
            if (detailList.length() > 0) {
                activity.redPacketAdapter.notifyDataSetChanged();
                activity.pageNo++;
            } else if (!activity.enabled) {
                activity.showToast(activity.getStringById("R.string.noMore"));
            }
            activity.enabled = false;
        } catch (JSONException e) {
            activity.showToast(activity.getStringById("R.string.noMore"));
            e.printStackTrace();
        }
        // Runs after both a parsed reply and a JSONException, so loading ends either way.
        activity.finishLoading(reset);
    }

    @Override
    public void doErrorUiThread(String json) {
        super.doErrorUiThread(json);
        activity.finishLoading(reset);
    }
}
