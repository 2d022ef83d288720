/*
 * Handles the red packet payment reply. The response is parsed into a Redpacket stored on the
 * dialog, returnResult is called, and an analytics event is recorded for the packet type. Errors
 * go unchanged to the base ResponseHandler.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.bean.Redpacket;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.tools.JsonParser2;
import com.umeng.analytics.MobclickAgent;

// Referenced classes of package com.welsalia.purse.activity:
//            RedPacketPayCallback, CommPayDialog

class RedPacketPayResponseHandler extends ResponseHandler
{

    RedPacketPayResponseHandler(RedPacketPayCallback payCallback, BaseActivity context)
    {
        super(context);
        this.payCallback = payCallback;
    }

    @Override
    public void doCompleteOnUiThread(String response)
    {
        // The parse result is stored before returnResult so that call can read it from the dialog.
        payCallback.dialog.redPacket = JsonParser2.parseJson(response, Redpacket.class);
        payCallback.dialog.returnResult();
        // No event is sent while AppFlags.isRefreshing is set. Otherwise, redPacketType "2" and
        // "1" each get their own event, and any other value, null included, gets the generic one.
        if (!AppFlags.isRefreshing && "2".equals(payCallback.dialog.redPacketType))
            MobclickAgent.onEvent(payCallback.dialog.context, "randompayment", "\u968F\u673A\u7EA2\u5305\u652F\u4ED8");
        else
        if (!AppFlags.isRefreshing && "1".equals(payCallback.dialog.redPacketType))
            MobclickAgent.onEvent(payCallback.dialog.context, "fixedpayment", "\u56FA\u5B9A\u7EA2\u5305\u652F\u4ED8");
        else
        if (!AppFlags.isRefreshing)
            MobclickAgent.onEvent(payCallback.dialog.context, "redpacketpayment", "\u7EA2\u5305\u652F\u4ED8");
    }

    @Override
    public void doErrorUiThread(String json)
    {
        super.doErrorUiThread(json);
    }

    final RedPacketPayCallback payCallback;
}
