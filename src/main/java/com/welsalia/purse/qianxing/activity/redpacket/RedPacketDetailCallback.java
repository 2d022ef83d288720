package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.GetRed;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one page of a sent red packet's details. With clearFirst the list is replaced, otherwise
 * the page is appended to it.
 */
class RedPacketDetailCallback extends ResponseHandler
{

    RedPacketDetailCallback(SendRedPerson sendredperson, BaseActivity baseactivity, boolean flag)
    {
        super(baseactivity);
        person = sendredperson;
        clearFirst = flag;
    }

    public void doCompleteOnUiThread(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            // Cleared before any field is read, so a refresh never mixes old rows with new ones.
            if(clearFirst)
                person.redList.clear();
            // required fields: getString throws if any of them is missing
            jsonobject.getString("remark");
            jsonobject.getString("id");
            jsonobject.getString("totalCount");
            jsonobject.getString("totalAmount");
            jsonobject.getString("responsePage");
            jsonobject.getString("notOpenCount");
            jsonobject.getString("redPacketType");
            ((TextView)person.findView("tv4")).setText((new StringBuilder("已有")).append(jsonobject.getString("totalCount")).append("人拆开了红包,还有").append(jsonobject.getString("notOpenCount")).append("个没拆").toString());
            ((TextView)person.findView("tv2")).setText((new StringBuilder("总金额:")).append(jsonobject.getString("redpacketTotalAmount")).append("元").toString());

            String packetType;
            // Only "1" and "2" have their own labels. Any other redPacketType shows the lucky
            // group label.
            if("1".equals(jsonobject.getString("redPacketType")))
            	packetType = "个人红包";
            else if("2".equals(jsonobject.getString("redPacketType")))
            	packetType = "普通群红包";
            else
                packetType = "拼手气群红包";
            ((TextView)person.findView("tv1")).setText((new StringBuilder(String.valueOf(jsonobject.getString("sentTime")))).append("发送的").append(packetType).toString());
            JSONArray jsonarray = jsonobject.getJSONArray("detailList");
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                String s5 = null;
                // blessContent is optional per entry. s5 stays null when it is absent.
                if(jsonobject1.has("blessContent"))
                    s5 = jsonobject1.getString("blessContent");
                // A missing tradeTime marks the entry as unopened.
                String s6 = "未拆开";
                if(jsonobject1.has("tradeTime"))
                    s6 = jsonobject1.getString("tradeTime");
                GetRed getred = new GetRed(jsonobject1.getString("realName"), jsonobject1.getString("memberId"), (new StringBuilder(String.valueOf(jsonobject1.getString("tradeAmount")))).append("元").toString(), s6, s5);
                person.redList.add(getred);
            }

            // An empty page after the first load means there is nothing more to page in. An empty
            // first load shows no toast.
            if(jsonarray.length() > 0)
                person.adapter.notifyDataSetChanged();
            else
            if(!person.initialLoad)
                person.showToast("没有更多了");
            // Reached only when the whole response parsed.
            person.initialLoad = false;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        // Runs after both success and a parse failure, and doErrorUiThread does the same, so the
        // refresh indicator stops on every path.
        person.finishRefresh(clearFirst);
    }

    public void doErrorUiThread(String s)
    {
        super.doErrorUiThread(s);
        person.finishRefresh(clearFirst);
    }

    final SendRedPerson person;
    private final boolean clearFirst;
}
