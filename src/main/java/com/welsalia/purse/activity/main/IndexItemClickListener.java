/*
 * Routes taps on the home grid to the matching wallet feature. The tag of the tapped entry decides
 * the path. With no logged-in user it shows a re-login toast, opens the login screen and finishes
 * the host activity. Otherwise each tag first records an analytics click event, unless
 * AppFlags.isRefreshing is set. It then checks the user's certification, member type or feature
 * flags from the shared user info before opening a screen or asking the fragment to make a
 * request. All state it reads and writes lives on the owning IndexFragment, including nextIntent,
 * which each branch overwrites.
 */
package com.welsalia.purse.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welsalia.purse.activity.AddCashActivity;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.FinancialIndexActivity;
import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.activity.MyBankCardActivity;
import com.welsalia.purse.activity.ReceiveCashActivity;
import com.welsalia.purse.activity.RedPacketAmountSetActivity;
import com.welsalia.purse.activity.ShowListActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferActivity;
import com.welsalia.purse.activity.newwithdraw.NewGetCashActivity;
import com.welsalia.purse.activity.topup.TopUpActivity;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment indexActivity;

    IndexItemClickListener(IndexFragment indexActivity) {
        this.indexActivity = indexActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The tag comes from the fragment's countryCodes entry at the tapped position, so that
        // list must stay in the same order as the adapter's items.
        String sTag = indexActivity.countryCodes.get(position).getName();
        TextView mTextView = (TextView) view.findViewById(indexActivity
                .getById("R.id.value"));
        // This check runs before any tag is read, so every branch below can assume getUserInfo()
        // is non-null.
        if (indexActivity.app2.getUserInfo() == null) {
            indexActivity.showToast(indexActivity.getResources().getString(indexActivity.getById("R.string.reLogins")));
            Intent intent = new Intent(indexActivity.context, LoginActivity.class);
            indexActivity.startActivity(intent);
            indexActivity.getActivity().finish();

        }else {
            if ("cz".equals(sTag)) {// 充值

                if (!AppFlags.isRefreshing) {// 友盟统计
                    MobclickAgent.onEvent(indexActivity.context, "click", "充值");
                }

                // When top-up is unsupported, the older add-cash screen opens with no
                // certification check. Only the supported path requires real-name certification.
                if (!indexActivity.isTopUpSupported()) {
                    indexActivity.nextIntent = new Intent(indexActivity.context,
                            AddCashActivity.class);
                    indexActivity.startActivity(indexActivity.nextIntent);
                } else {
                    // An uncertified user ("0") gets a confirm dialog whose callback opens the
                    // authentication page. Any other value goes straight to top-up.
                    if ("0".equals(indexActivity.app2.getUserInfo()
                            .getRealNameCertification()))
                        CommonHelper
                                .showConfirmDialog(indexActivity.context,
                                        indexActivity.getString("R.string.authentication"),
                                        indexActivity.getString("R.string.app_sure"),
                                        indexActivity.getString("R.string.app_cancle"),
                                        new RealNameConfirmListener(this), null, null);
                    else {
                        indexActivity.nextIntent = new Intent(
                                indexActivity.context, TopUpActivity.class);
                        indexActivity.startActivity(indexActivity.nextIntent);
                    }
                }
            } else if ("tx".equals(sTag)) {// 提现
                if (!AppFlags.isRefreshing) {// 友盟统计
                    MobclickAgent.onEvent(indexActivity.context, "click", "提现");
                }
                String accountId=  PreferenceUtils.getString2(indexActivity.context, "accountId");

                // The real-name tip appears only when all three conditions hold. For example,
                // member "0", certification "0" and a stored accountId of exactly 15 characters
                // show the tip. Member "1" with the same values opens withdrawal.
                if ("0".equals(indexActivity.app2.getUserInfo()
                        .getMemberType()) && "0".equals(indexActivity.app2.getUserInfo().getRealNameCertification()) && 15 == accountId.length() )
                    CommonHelper.showRealNameTip(indexActivity.context);
                else {
                    indexActivity.nextIntent = new Intent(
                            indexActivity.context, NewGetCashActivity.class);
                    indexActivity.startActivity(indexActivity.nextIntent);
                }
            }else if ("zz".equals(sTag)) {// 转账

                if (!AppFlags.isRefreshing) {// 友盟统计
                    MobclickAgent.onEvent(indexActivity.context, "click", "转账");
                }
                // Nothing happens unless the bound-phone check passes.
                if (CommonHelper.getInstance().checkPhoneBound(
                        indexActivity.app2.getUserInfo().getBindMobile(),
                        indexActivity.context)) {
                    // Two exclusive tests run here. If both flags are "0", the tip shows. If
                    // either flag is "1", the transfer screen opens. For example, certification
                    // "0" with member "1" opens the transfer. Values other than "0" or "1" in both
                    // fields fall through and do nothing.
                    if ("0".equals(indexActivity.app2.getUserInfo()
                            .getRealNameCertification())
                            && "0".equals(indexActivity.app2.getUserInfo()
                            .getMemberType())) {
                        CommonHelper.showRealNameTip(indexActivity.context);
                    } else if ("1".equals(indexActivity.app2
                            .getUserInfo().getRealNameCertification())
                            || "1".equals(indexActivity.app2.getUserInfo()
                            .getMemberType())) {
                        indexActivity.openPage(NewTransferActivity.class);
                    }
                }
            } else if ("yhk".equals(sTag)) {// 银行卡
                if (!AppFlags.isRefreshing) {// 友盟统计
                    MobclickAgent.onEvent(indexActivity.context, "click", "银行卡");
                }
                // The && binds tighter than the ||, so this reads: uncertified AND (member "0" OR
                // (member "1" AND merchant "1")). For example, certification "0", member "1" and
                // merchant "0" is false, so the bank-card screens open.
                if ("0".equals(indexActivity.app2.getUserInfo()
                        .getRealNameCertification())
                        && ("0".equals(indexActivity.app2.getUserInfo()
                        .getMemberType())
                        || "1".equals(indexActivity.app2.getUserInfo()
                        .getMemberType())
                        && "1".equals(indexActivity.app2.getUserInfo()
                        .getMerchantType())))
                    CommonHelper.showRealNameTip(indexActivity.context);
                else {

                    // The host activity must be a BaseActivity for this cast. Agents and merchants
                    // get the generic list screen with a bank-card title. Everyone else gets the
                    // card screen directly.
                    if (((BaseActivity) indexActivity.getActivity()).isAgents() || ((BaseActivity) indexActivity.getActivity()).isMerchant()) {
                        indexActivity.nextIntent = new Intent(
                                indexActivity.context, ShowListActivity.class);
                        indexActivity.nextIntent.putExtra("fromWhere",
                                "IndexActivity");

                        indexActivity.nextIntent.putExtra("title",
                                indexActivity.getString("R.string.MyBankCard"));
                        indexActivity.startActivity(indexActivity.nextIntent);
                    } else {

                        indexActivity.nextIntent = new Intent(
                                indexActivity.context, MyBankCardActivity.class);
                        indexActivity.nextIntent.putExtra("fromWhere",
                                "IndexActivity");
                        indexActivity.startActivity(indexActivity.nextIntent);
                    }
                }
            } else if ("djq".equals(sTag)) {// 代金券
                if (!AppFlags.isRefreshing) {// 友盟统计
                    MobclickAgent.onEvent(indexActivity.context, "click", "代金券");
                }
                // Only an exact "0" blocks the coupon screen. Any other value, including null,
                // opens it.
                if ("0".equals(indexActivity.app2.getUserInfo()
                        .getIsUseCoupon()))
                    indexActivity.showToast(indexActivity.getResources().getString(indexActivity.getById("R.string.index_no_receive")));
                else {
                    indexActivity.nextIntent = new Intent(
                            indexActivity.context, ReceiveCashActivity.class);
                    indexActivity.startActivity(indexActivity.nextIntent);
                }
            } else if ("lc".equals(sTag)) {// 理财
                if (!AppFlags.isRefreshing) {// 友盟统计
                    MobclickAgent.onEvent(indexActivity.context, "click", "理财");
                }
                // Finance opens only for an exact "1". Every other value shows the not-supported
                // toast.
                if ("1".equals(indexActivity.app2.getUserInfo().getSupportFinance())) {
                    indexActivity.nextIntent = new Intent(
                            indexActivity.context, FinancialIndexActivity.class);
                    indexActivity.nextIntent.putExtra("fromWhere",
                            "IndexActivity");
                    indexActivity.startActivity(indexActivity.nextIntent);
                } else {
                    indexActivity.showToast(indexActivity.getResources().getString(indexActivity.getById("R.string.index_no_financial")));
                }
            } else if ("qqg".equals(sTag)) {
                // The fragment handles this request and its response itself, and no analytics
                // event is logged here.
                indexActivity.requestDindinParams();
            }else if ("fhb".equals(sTag)) {// 发红包
                indexActivity.nextIntent = new Intent(
                        indexActivity.context, RedPacketAmountSetActivity.class);
                indexActivity.startActivity(indexActivity.nextIntent);
                // Unlike the other branches, this one logs the event after starting the activity.
                if (!AppFlags.isRefreshing) {// 友盟统计
                    MobclickAgent.onEvent(indexActivity.context, "click", "发红包");
                }
            }else if ("sjcz".equals(sTag)) {
                // This is left to the fragment, with no user-info check beyond the login test
                // above.
                indexActivity.requestMobileCostPayLink();
            }
        }
    }
}
