/*
 * Receives the WeChat SDK's callback after a share and records the outcome with the backend.
 * onCreate and onNewIntent hand the intent to the IWXAPI built in initShareApi, which calls back
 * onResp. onResp toasts a result, sends one of two records, clears the static share state and
 * finishes. Both records depend on static fields that EarnMoneyActivity and
 * ShareTypeSelectActivity set before the share. Each request first fetches a token asynchronously
 * and signs its parameters with the user's dKey.
 */
package com.welsalia.purse.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.activity.EarnMoneyActivity;
import com.welsalia.purse.qianxing.activity.redpacket.ShareTypeSelectActivity;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.ResultCallback;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信分享
 *
 */
@SuppressLint("NewApi")
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    // IWXAPI是第三方app和微信通信的openapi接口
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The API must exist before handleIntent below, which dispatches the intent to onReq or
        // onResp on this object.
        initShareApi(savedInstanceState);
        if (getIntent() != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getIntent() != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    /**
     * 初始化第三方分享
     *
     * @param savedInstanceState
     */
    private void initShareApi(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
                false);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        int result;
        // Only ERR_OK records the red packet share; cancel, denial and every other code record the
        // invitation link instead.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // result holds a string resource id looked up by name, which getString turns into
                // the toast text below.
                result = getResource("R.string.errcode_success");
                savaSendRedPacketRecord();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = getResource("R.string.errcode_cancel");
                savaInvitationRecordsStatus(EarnMoneyActivity.shareLink);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = getResource("R.string.errcode_deny");
                savaInvitationRecordsStatus(EarnMoneyActivity.shareLink);
                break;
            default:
                result = getResource("R.string.errcode_unknown");
                savaInvitationRecordsStatus(EarnMoneyActivity.shareLink);
                break;
        }

        showToast(getString(result));

        // Cleared only after the switch, since savaInvitationRecordsStatus has already captured
        // the link in a final parameter for its asynchronous callback; a later response then finds
        // null and sends nothing.
        EarnMoneyActivity.shareLink = null;

        // Closes as soon as the response is handled, returning to the screen beneath it.
        finish();
    }

    /**
     * 保存邀请有奖邀请朋友得分享方式记录
     *
     * @param link 分享链接
     */
    private void savaInvitationRecordsStatus(final String link) {
        // A null link means no invitation share is pending, so neither a token nor a request is
        // fetched.
        if (link == null)
            return;
        // The request is built inside the token callback, so it is only sent after
        // getTokenForRequest delivers the token as result.
        CommonHelper.getInstance().getTokenForRequest(this, new ResultCallback() {
            @Override
            public void onResult(String result) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", result);
                params.put("link", link);

                RequestParams requestParams = new RequestParams();
                requestParams.addSignedParamWithKey("reqData", params, application.getUserInfo()
                        .getdKey());

                ApiClient.requestLegacy("/savaInvitationRecordsStatus.htm", requestParams,
                        new ResponseHandler(WXEntryActivity.this) {
                            @Override
                            public void doCompleteOnUiThread(String result) {}
                        }, true, false, null);

            }
        });

    }

    /**
     * 代金券邀请有奖获获取口令后保存分享方式
     */
    private void savaSendRedPacketRecord() {
        // Both static fields are needed; if either is null, no record is sent.
        if (ShareTypeSelectActivity.shareChannel == null || ShareTypeSelectActivity.pendingTarget == null) {
            return;
        }
        final String channel = ShareTypeSelectActivity.shareChannel;
        final String target = ShareTypeSelectActivity.pendingTarget;
        // The values are copied to locals before the callback runs. Only shareChannel is cleared,
        // so a repeated ERR_OK without a new channel returns at the check above.
        ShareTypeSelectActivity.shareChannel = null;
        CommonHelper.getInstance().getTokenForRequest(this, new ResultCallback() {
            @Override
            public void onResult(String result) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", result);
                // "id" is the red packet that ShareTypeSelectActivity left for this answer.
                params.put("id", target);
                params.put("sendType", channel);

                RequestParams requestParams = new RequestParams();
                requestParams.addSignedParamWithKey("reqData", params, application.getUserInfo()
                        .getdKey());

                ApiClient.send("/savaInvitationRecordsStatus.htm", requestParams,
                        new ResponseHandler(WXEntryActivity.this) {
                            @Override
                            public void doCompleteOnUiThread(String result) {}
                        }, true, false, null);

            }
        });
    }

}
