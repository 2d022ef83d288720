/*
 * Fills the SendRedPerson detail screen from one page of the packet details reply. It writes the
 * header texts, turns each detailList entry into a GetRed row in redList, and refreshes the
 * adapter. clearFirst chooses between replacing the list and appending a page. finishRefresh
 * receives that flag after a success, even one that fails to parse, and after an error.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.GetRed;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RedPacketDetailCallback extends ResponseHandler
{

    RedPacketDetailCallback(SendRedPerson person, BaseActivity baseActivity, boolean clearFirst)
    {
        super(baseActivity);
        this.person = person;
        this.clearFirst = clearFirst;
    }

    public void doCompleteOnUiThread(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            // Clearing happens before any field is read, so a reply that then fails to parse
            // leaves the list empty.
            if(clearFirst)
                person.redList.clear();
            // required fields: getString throws if any of them is missing
            jsonObject.getString("remark");
            jsonObject.getString("id");
            jsonObject.getString("totalCount");
            jsonObject.getString("totalAmount");
            jsonObject.getString("responsePage");
            jsonObject.getString("notOpenCount");
            jsonObject.getString("redPacketType");
            ((TextView)person.findView("tv4")).setText((new StringBuilder("已有")).append(jsonObject.getString("totalCount")).append("人拆开了红包,还有").append(jsonObject.getString("notOpenCount")).append("个没拆").toString());
            ((TextView)person.findView("tv2")).setText((new StringBuilder("总金额:")).append(jsonObject.getString("redpacketTotalAmount")).append("元").toString());

            String packetType;
            // Type 1 is a personal packet, 2 an ordinary group packet, and any other value a lucky
            // group packet.
            if("1".equals(jsonObject.getString("redPacketType")))
            	packetType = "个人红包";
            else if("2".equals(jsonObject.getString("redPacketType")))
            	packetType = "普通群红包";
            else
                packetType = "拼手气群红包";
            ((TextView)person.findView("tv1")).setText((new StringBuilder(String.valueOf(jsonObject.getString("sentTime")))).append("发送的").append(packetType).toString());
            JSONArray jsonArray = jsonObject.getJSONArray("detailList");
            for(int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject detail = jsonArray.getJSONObject(i);
                String blessContent = null;
                // blessContent is optional per entry and stays null when it is absent.
                if(detail.has("blessContent"))
                    blessContent = detail.getString("blessContent");
                // Entries without tradeTime show the unopened label in place of a time.
                String tradeTime = "未拆开";
                if(detail.has("tradeTime"))
                    tradeTime = detail.getString("tradeTime");
                // Example: a tradeAmount of 5.20 becomes the row amount 5.20元. realName, memberId
                // and tradeAmount are required in every entry.
                GetRed getRed = new GetRed(detail.getString("realName"), detail.getString("memberId"), (new StringBuilder(String.valueOf(detail.getString("tradeAmount")))).append("元").toString(), tradeTime, blessContent);
                person.redList.add(getRed);
            }

            // An empty page shows the no-more toast, except while initialLoad is still true.
            if(jsonArray.length() > 0)
                person.adapter.notifyDataSetChanged();
            else
            if(!person.initialLoad)
                person.showToast("没有更多了");
            // Reached only when the whole reply parsed. From then on, an empty page reports that
            // there are no more rows.
            person.initialLoad = false;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        // This call sits outside the try block, so it runs even when parsing throws.
        person.finishRefresh(clearFirst);
    }

    public void doErrorUiThread(String result)
    {
        super.doErrorUiThread(result);
        // Error replies also end the refresh, with the same clearFirst flag.
        person.finishRefresh(clearFirst);
    }

    final SendRedPerson person;
    private final boolean clearFirst;
}
