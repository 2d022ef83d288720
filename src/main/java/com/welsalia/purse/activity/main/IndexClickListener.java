/*
 * Handles clicks on IndexFragment's three header buttons: scan, personal receive code and pay
 * code. It tells them apart by comparing the view id with the fragment's resource ids. It reads
 * the user held by the fragment's app2, and it starts activities through the fragment, storing
 * intents in the shared nextIntent field. If no user info is held, every click sends the user to
 * log in instead.
 */
package com.welsalia.purse.activity.main;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.activity.UserQcodeActivity;
import com.welsalia.purse.activity.paymentcode.OpenPayQrCodeActivity;
import com.welsalia.purse.activity.paymentcode.PayQrCodeActivity;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.tools.CommonHelper;
import com.umeng.analytics.MobclickAgent;

// 标题头点击事件处理器
class IndexClickListener implements View.OnClickListener {
    final IndexFragment fragment;

    IndexClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    // 重写
    @Override
    public void onClick(View v) {

        // 如果没有提取发现用户信息
        if (fragment.app2.getUserInfo() == null) {
            // 提示用户重新登录
            fragment.showToast2(fragment.getResourceString("R.string.reLogins"));
            // 跳转到登录界面
            Intent intent = new Intent(fragment.context, LoginActivity.class);
            // The hosting activity is finished after LoginActivity starts, so back from login does
            // not return to this screen with no user.
            fragment.startActivity(intent);
            fragment.getActivity().finish();

        } else {
            // 如果为扫码按钮
            if (v.getId() == fragment.getResourceId("R.id.btnIndex_qrcode")) {
                // 如果启用零钱账户交易
                if ("1".equals(fragment.app2.getUserInfo().getSupportWalletTxn())) {
                    // Scanning is allowed only when supportWalletTxn is exactly "1". Any other
                    // value, including null, shows the no-cash-scan toast instead.
                    CommonHelper.startCaptureActivity(fragment.context);
                    // The analytics event is skipped while AppFlags.isRefreshing is set. The same
                    // check guards each event in this listener.
                    if (!AppFlags.isRefreshing) {
                        MobclickAgent.onEvent(fragment.context, "click", "拍拍付");
                    }
                } else {
                    // 否则提示用户：零钱账户不能进行扫码交易
                    fragment.showToast2(fragment.getResourceString("R.string.index_no_cash_scan"));
                }
                // 如果收款码按钮
            } else if (v.getId() == fragment.getResourceId("R.id.btnIndex_userqrcode")) { // 跳转个人二维码
                // nextIntent is a field on the fragment, so each branch overwrites whatever intent
                // was stored by an earlier click.
                fragment.nextIntent = new Intent(fragment.context, UserQcodeActivity.class);
                fragment.nextIntent.putExtra("fromWhere", "IndexActivity");
                fragment.nextIntent.putExtra("title",
                        fragment.getResourceString("R.string.index_tv_userqrcode"));
                fragment.startActivity(fragment.nextIntent);
                if (!AppFlags.isRefreshing) {
                    MobclickAgent.onEvent(fragment.context, "click", "收款码");
                }
                // 向他人付款码
            } else if (v.getId() == fragment.getResourceId("R.id.btnIndex_payqrcode")) {// 查看用户付款码

                // An uncertified user gets a confirm dialog instead. Its AuthResultListener opens
                // the real-name page from the dialog's callback.
                if (fragment.isNotRealNameCertified()) {
                    CommonHelper.showConfirmDialog(fragment.context, fragment.getResourceString("R.string.toauth"),
                            fragment.getResourceString("R.string.app_cancle"),
                            fragment.getResourceString("R.string.toauths"), null,
                            new AuthResultListener(this), "#467CD4");
                } else {
                    String paymentCodeFlag = fragment.app2.getUserInfo().getPaymentCodeFlag();
                    // Flag "0" opens the page that turns on the pay code, and "1" shows the code
                    // itself. Any other value starts nothing, but the analytics event below is
                    // still sent.
                    if ("0".equals(paymentCodeFlag)) {
                        fragment.nextIntent = new Intent(fragment.context,
                                OpenPayQrCodeActivity.class);
                        fragment.startActivity(fragment.nextIntent);
                    } else if ("1".equals(paymentCodeFlag)) {
                        fragment.nextIntent = new Intent(fragment.context,
                                PayQrCodeActivity.class);
                        fragment.startActivity(fragment.nextIntent);
                    }
                    if (!AppFlags.isRefreshing) {
                        MobclickAgent.onEvent(fragment.context, "click", "付款码");
                    }
                }
            }
        }
    }
}
