/*
 * Drives the wallet home tab, a fragment created through newInstance with login and lock-screen
 * flags. onCreate sets the context, app2 and HTTP client that every later step uses. onCreateView
 * then runs initViews and initCountryGrid. onResume reruns initViews and requests user privileges,
 * but only while the host MainsActivity shows tab 0. Each network request hands its reply to a
 * small callback class that calls back into package-private members here, such as showBanner,
 * showDefaultBanner, handleUserInfo, nextIntent and app2. handleUserInfo edits the grid built by
 * initCountryGrid, so the grid must exist before a privileges reply arrives.
 */
package com.welsalia.purse.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.activity.LoginLockActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.adapter.IndexMenuAdapter;
import com.welsalia.purse.fragment.BaseFragment;
import com.welsalia.purse.bean.BannnerBean;
import com.welsalia.purse.bean.BannnerBean.PicENList;
import com.welsalia.purse.bean.BannnerBean.PicList;
import com.welsalia.purse.bean.CountryCode;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.tools.AnimationUtil;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.ImageLoader;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.view.rollviewpager.RollPagerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexFragment extends BaseFragment {

    // 轮播图
    private ImageView adImageView;
    RollPagerView bannerPager;
    //下面三个图标
    private LinearLayout qrCodeLayout;
    private LinearLayout payQrCodeLayout;
    private LinearLayout userQrCodeLayout;
    /**
     * Holds the menu grid entries in display order. initCountryGrid fills it, and handleUserInfo
     * expects index 5 to hold the "lc" entry when it decides whether to drop that entry.
     */
    List<CountryCode> countryCodes;

    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Copied from the isFromLogin argument. A value of 1 makes the next initViews send the client
     * report, after which the flag is cleared to 0.
     */
    private int loginFlag = 0; //是否从登录进入

    GridView gridView;
    IndexMenuAdapter countryAdapter;
    LayoutInflater layoutInflater;
    ImageLoader toolkit;
    boolean isStart = false; //屏幕进入后通过锁屏时为true,不通过锁屏进入后主屏幕显示为false
    /**
     * Set the first time initViews runs the lock check, so the lock or login screen starts at most
     * once per fragment instance, even though initViews runs again on every resume.
     */
    private boolean lockChecked = false;

    private ViewPager bannerViewPager;
    private BannerPagerAdapter bannerAdapter;
    private View rootView;
    List<View> bannerViews = new ArrayList<View>();

    // 上下文
    Context context;
    // 应用全局类
    PurseApplication app2;
    // 网络请求类
    private HttpRequester httpClient;
    /**
     * onResume forwards this as requestUserPrivs' showWaitingDialog argument. It starts as true.
     */
    boolean refreshPrivsOnResume = true;
    /**
     * Shared with IndexClickListener, which stores each intent here before starting it.
     */
    Intent nextIntent = null;

    // 标题头点击事件处理器
    private View.OnClickListener headerClickListener = new IndexClickListener(this);

    /**
     * 加载banner广告图片；
     */

    private void loadBanners() {
        // BannerCallback receives the reply. It caches and shows a successful bean, or else calls
        // showDefaultBanner.
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("reqData", "");

        // 调用网络请求加载广告图片,加载完成后在回调中显示
        httpClient.requestWithCallback("https://mobile.wallet.example/getBannerList.htm", requestParams,
                new BannerCallback(this), true, true, null);
    }

    /**
     * 显示默认banner图片
     */
    final void showDefaultBanner() {
        // Shows the bean cached by the last successful load. showBanner ignores null, so when
        // nothing is cached the branch below shows the bundled picture instead: the English one
        // when the locale language is "en", the default one otherwise.
        showBanner((BannnerBean) PreferenceUtils.getObject("BannnerBean", context));
        if (PreferenceUtils.getObject("BannnerBean", context) == null) {
            if ("en".equals(getResources().getConfiguration().locale.getLanguage())) {
                bannerPager.setVisibility(View.GONE);
                adImageView.setVisibility(View.VISIBLE);
                adImageView.setImageResource(getResourceId("R.drawable.index_ad_en"));
            } else {
                bannerPager.setVisibility(View.GONE);
                adImageView.setVisibility(View.VISIBLE);
                adImageView.setImageResource(getResourceId("R.drawable.index_ad"));
            }
        }
    }

    /**
     * Quick-pay top-up (TopUpActivity) is for users whose merchant type is not "0"; the others
     * top up through AddCashActivity, as in BaseActivity.toTopUp.
     */
    boolean isTopUpSupported() {
        return !isPersonalMerchant();
    }

    public int getById(String name) {
        return getResourceId(name);
    }

    public String getString(String name) {
        return getResourceString(name);
    }

    public void showToast(String message) {
        showToast2(message);
    }

    /**
     * 请求Dindin参数
     */
    final void requestDindinParams() {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("reqData", "");
        // The reply goes to DindinLinkCallback. The fifth argument is true here, the slot where
        // requestUserPrivs passes showWaitingDialog.
        httpClient.requestWithCallback("https://mobile.wallet.example/getDindinParams.htm", requestParams,
                new DindinLinkCallback(this), true, true, null);

    }

    /**
     * 请求手机充值链接
     */
    final void requestMobileCostPayLink() {
        // The reply goes to TradeLinkCallback, with the same argument pattern as the Dindin
        // request.
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("reqData", "");

        // 调用网络请求加载手机充值链接,加载完成后在回调中处理
        httpClient.requestWithCallback("https://mobile.wallet.example/getMobileCostPayLinkUrl.htm", requestParams,
                new TradeLinkCallback(this), true, true, null);
    }

    /**
     * 查询会员扩展信息
     */
    private void requestMemberExtInfo() {
        // Called only from handleUserInfo after a successful privileges reply.
        // BalanceQueryCallback gets the result, and false fills the showWaitingDialog slot.
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("reqData", "");

        // 调用网络请求获取会员扩展信息
        httpClient.requestWithCallback("https://mobile.wallet.example/getMemberExtInfo.htm", requestParams,
                new BalanceQueryCallback(this), true, false, null);
    }

    /**
     * 登录成功后，上报用户客户端信息
     */

    private void reportClientInfo() {
        // Both values start empty and are filled only for an active Wi-Fi or mobile network. With
        // no active network, both go out as empty strings.
        String wifiName = "";
        PackageInfo packInfo = AppUtils.getPackageInfo2(context,
                null);
        ConnectivityManager connectManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        String ipAddress = "";
        NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            // 获取接入点的名称
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo != null) {
                // Android returns a UTF-8 SSID wrapped in double quotes, and those quotes are
                // stripped further down.
                wifiName = wifiInfo.getSSID();
                int ip = wifiInfo.getIpAddress();
                // getIpAddress packs the first octet into the lowest byte. For example, 0x0101A8C0
                // formats as 192.168.1.1.
                ipAddress = String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff),
                        (ip >> 16 & 0xff), (ip >> 24 & 0xff));
            }
        } // 获取Ip地址
        else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            ipAddress = AppUtils.getIpAddress(context);
        }

        // 去掉AP名称中的引号
        if (!StringUtil.isEmpty(wifiName)) {
            wifiName = wifiName.replace("\"", "");
        }

        // 当IP地址为空时
        if (StringUtil.isBlank(ipAddress)) {
            // Normalises any blank value, so the "ip" field is either an address or an empty
            // string.
            ipAddress = "";
        }
        AppUtils.logWarn("wifiName=" + wifiName + "---" + ipAddress);

        // Keys go to the server spelled exactly as written here, including "screenHeigth".
        Map<String, String> map = new HashMap<String, String>();
        map.put("systemType", "android");
        map.put("systemVersion", android.os.Build.VERSION.RELEASE);
        map.put("screenWidth", String.valueOf(AppUtils.getScreenWidth(context)));
        map.put("screenHeigth", String.valueOf(AppUtils.getScreenHeight(context)));
        map.put("clientId", AppUtils.getDeviceSign(context));
        map.put("imei", AppUtils.getDeviceId2(context));
        map.put("imsi", AppUtils.getSubscriberId2(context));
        map.put("clientVersion", packInfo.versionName);
        map.put("networkType", AppUtils.getNetworkType(context) + "");
        map.put("mac", AppUtils.getMacAddress2(context));
        map.put("ip", ipAddress);
        map.put("wifiNode", wifiName);
        map.put("latitude", latitude + "");
        map.put("longitude", longitude + "");

        RequestParams params = new RequestParams();
        // The whole map becomes the reqData value. Most other requests here send an empty string
        // instead.
        params.addParam("reqData", map);
        httpClient.requestWithCallback("https://mobile.wallet.example/clientUserReport.htm", params,
                new ClientReportCallback(this), true, false, null);
    }

    /**
     * onCreate reads these two arguments without a null check on the bundle, so the fragment must
     * be created through this method.
     */
    public static IndexFragment newInstance(int isFromLogin, boolean isStart) {
        IndexFragment fragment = new IndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isFromLogin", isFromLogin);
        bundle.putBoolean("isStart", isStart);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 显示轮播广告图片
    void showBanner(BannnerBean bannerBean) {

        // A null bean leaves the views and the adapter untouched. The locale language chooses the
        // list: "en" uses the English pictures, and any other language uses the default list.
        if (bannerBean != null) {
            // The two lists stay index-aligned: linkUrls entry i is the link for picture i.
            List<String> pictureUrls = new ArrayList<String>();
            List<String> linkUrls = new ArrayList<String>();
            if ("en".equals(getResources().getConfiguration().locale.getLanguage())) {
                // 无图片时
                if (bannerBean.getPicENList().size() == 0) {
                    bannerPager.setVisibility(View.GONE);
                    adImageView.setVisibility(View.VISIBLE);
                    adImageView.setImageResource(getResourceId("R.drawable.index_ad_en"));
                } else {
                    bannerPager.setVisibility(View.VISIBLE);
                    adImageView.setVisibility(View.GONE);
                    // 读取图片列表
                    for (PicENList info : bannerBean.getPicENList()) {
                        pictureUrls.add(info.getPictureUrl());
                        linkUrls.add(info.getLinkUrl());
                    }
                }
            } else {
                // 无图片时
                if (bannerBean.getPicList().size() == 0) {
                    bannerPager.setVisibility(View.GONE);
                    adImageView.setVisibility(View.VISIBLE);
                    adImageView.setImageResource(getResourceId("R.drawable.index_ad"));
                } else {
                    bannerPager.setVisibility(View.VISIBLE);
                    adImageView.setVisibility(View.GONE);
                    // 读取图片列表
                    for (PicList info : bannerBean.getPicList()) {
                        pictureUrls.add(info.getPictureUrl());
                        linkUrls.add(info.getLinkUrl());
                    }
                }
            }
            // Runs even when the chosen list is empty, so the adapter gets two empty lists while
            // the static image stays visible.
            bannerAdapter.setData(pictureUrls, linkUrls);
        }
    }

    /**
     * 处理用户权限查询结果
     *
     * @param response
     */
    void handleUserInfo(UserInfo response) {
        // A null response is ignored. On a success status, the reply's fields are copied onto the
        // app's current UserInfo. The member ext info request then follows, even when no user info
        // is held. Any other status shows the server's status and remark.
        if (response != null) {
            // 请求成功
            if (ResultCode2.SUCCESS.getCode().equals(response.getResultCode().getStatus())) {
                // 更新用户信息
                UserInfo userInfo = app2.getUserInfo();
                if (userInfo != null) {
                    userInfo.setBindMobile(response.getBindMobile()); // 是否绑定手机
                    userInfo.setSupportBankTxn(response.getSupportBankTxn()); // 是否支持绑定银行卡交易

                    userInfo.setSupportWalletTxn(response.getSupportWalletTxn()); // 是否支持零钱账户交易
                    userInfo.setIsUseCoupon(response.getIsUseCoupon()); // 是否支持使用优惠券
                    userInfo.setSupportFinance(response.getSupportFinance()); // 是否支持金融业务
                    userInfo.setdKey(response.getdKey());
                    userInfo.setServerTime(response.getServerTime()); // 服务器当前时间
                    userInfo.setMemberType(response.getMemberType()); // 会员类型
                    userInfo.setRealNameCertification(response.getRealNameCertification()); // 实名认证标识
                    userInfo.setMerchantType(response.getMerchantType());

                    userInfo.setIsAuthenticate(response.getIsAuthenticate());
                    // The account id comes from preferences, not from the reply.
                    userInfo.setAccountId(PreferenceUtils.getString2(context, "accountId"));
                    userInfo.setCountryCode(response.getCountryCode());
                    userInfo.setPaymentCodeFlag(response.getPaymentCodeFlag());

                    // The prompt appears only while AppState.visible is true. The flag is cleared
                    // right after, so later replies do not prompt again unless something sets it
                    // back.
                    if (isNotRealNameCertified() && isPersonalMemberWithAccount() && AppState.visible) {
                        CommonHelper.showConfirmDialog(context, getResourceString("R.string.toauth"), getResourceString("R.string.app_cancle"),
                                getResourceString("R.string.toauths"), null,
                                new RealNameAuthCallback(this), "#467CD4");
                    }
                    AppState.visible = false;

                    // 判断是否显示金融
                    if (!"1".equals(app2.getUserInfo().getSupportFinance()) && countryCodes.get(5).getName().equals("lc")) {
                        // With the nine entries from initCountryGrid, removing index 5 shifts
                        // "fhb", "qqg" and "sjcz" to positions 5 to 7, and the blank entry fills
                        // position 8, so the grid keeps nine cells. The name check stops a second
                        // removal, because "fhb" sits at index 5 afterwards.
                        countryCodes.remove(5);
                        countryCodes.add(new CountryCode("", null));
                        countryAdapter.setCodes(countryCodes);
                        countryAdapter.notifyDataSetChanged();
                    }
                    // Hides the pay-code button when isPersonalMemberWithAccount is false.
                    if (!isPersonalMemberWithAccount()) {
                        payQrCodeLayout.setVisibility(View.GONE);
                    }
                }
                // 查询会员扩展信息
                requestMemberExtInfo();

            } else {
                CommonHelper.showMessageResult(response.getResultCode().getStatus(),
                        response.getResultCode().getRemark(), context);
            }
        }
    }

    // 初始化元素
    private void initViews(View rootView) {
        // 表头
        LinearLayout llyHeaderBg = (LinearLayout) rootView.findViewById(getResourceId("R.id.lly_header_bg"));

        // 扫码按钮
        qrCodeLayout = (LinearLayout) rootView.findViewById(getResourceId("R.id.btnIndex_qrcode"));
        // 付款码
        payQrCodeLayout = (LinearLayout) rootView.findViewById(getResourceId("R.id.btnIndex_payqrcode"));
        // 用户收款码
        userQrCodeLayout = (LinearLayout) rootView.findViewById(getResourceId("R.id.btnIndex_userqrcode"));

        // All three buttons share one listener, which tells them apart by view id.
        qrCodeLayout.setOnClickListener(headerClickListener);

        payQrCodeLayout.setOnClickListener(headerClickListener);

        userQrCodeLayout.setOnClickListener(headerClickListener);

        // initViews runs from onCreateView and again from onResume, so clearing the flag keeps the
        // report to one send per login.
        if (loginFlag == 1) {
            // 上报用户客户端信息
            reportClientInfo();
            loginFlag = 0;
        }
        // 如果从锁屏跳转进来的
        if (isStart && !lockChecked) {
            // Runs only when the fragment was created with isStart true, and only once. If the
            // lock switch is on and a lock is set, LoginLockActivity opens in mode 3 unless it is
            // already showing. If the switch is on but no lock is set, LoginActivity opens
            // instead.
            lockChecked = true;
            // 获取标志文件中是否启用锁屏
            boolean mIsLock = PreferenceUtils.getBoolean2(null, context, "isLock", false);
            // 如果启用锁屏：判断密码是否已设置？
            if (mIsLock && LockManager.isLockSet(context)) {
                // 如果登录页没有显示，则显示
                if (!LoginLockActivity.isShowing) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginLockActivity.class);
                    intent.putExtra("mode", 3);
                    // SINGLE_TOP reuses the lock activity if it is already at the top of the task,
                    // rather than stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isLogin", false);
                    startActivity(intent);
                }
            } else if (mIsLock && !LockManager.isLockSet(context)) {
                // 未设置密码时显示登录页
                startActivity(new Intent(context, LoginActivity.class));
            }

        }

        // 设置语言
        requestLanguageSetting(PreferenceUtils.getString2(context, "language"));
        String accountId = AppUtils.getAccountId();
        // 统计
        if (!StringUtil.isEmpty(accountId) && accountId.length() > 5) {
            // Only ids longer than five characters are reported, masked as the first four
            // characters, "***" and the last character. For example, "123456789" becomes
            // "1234***9".
            String temp = accountId.substring(0, 4);
            String accid = temp + "***";
            if (!AppFlags.isRefreshing) {
                MobclickAgent.onProfileSignIn(accid + accountId.charAt(accountId.length() - 1));
            }
        }
        // 初始画
        bannerViews = new ArrayList<View>();

        // Each initViews call looks up the banner views and builds a new BannerPagerAdapter. It
        // then shows the cached bean at once and starts a reload to replace it.
        bannerPager = (RollPagerView) rootView.findViewById(R.id.rollPager);
        adImageView = (ImageView) rootView.findViewById(R.id.index_ad);
        // ViewPager
        bannerViewPager = bannerPager.getViewPager();
        bannerPager.setPlayDelay(2500);
        // 适配器
        bannerPager.setAdapter(bannerAdapter = new BannerPagerAdapter(this, bannerPager));
        // 显示Banner
        showBanner((BannnerBean) PreferenceUtils.getObject("BannnerBean", context));

        // 加载广告图片列表
        loadBanners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppUtils.logWarn(getClass().getSimpleName() + "_onCreateView");

        // initViews must run before initCountryGrid returns, and the grid must be built before any
        // privileges reply reaches handleUserInfo.
        rootView = inflater.inflate(getResourceId("R.layout.activity_index"), container, false);

        // 初始画
        initViews(rootView);
        // 表格
        initCountryGrid(rootView);

        return rootView;
    }

    /**
     * 初始画界面UI元素
     *
     * @param rootView
     */
    public void initCountryGrid(View rootView) {
        // The order sets grid positions. handleUserInfo depends on "lc" sitting at index 5.
        countryCodes = new ArrayList<CountryCode>();
        countryCodes.add(new CountryCode("cz", null)); // 充值
        countryCodes.add(new CountryCode("tx", null)); // 提现
        countryCodes.add(new CountryCode("zz", null)); // 转账
        countryCodes.add(new CountryCode("yhk", null)); // 银行卡
        countryCodes.add(new CountryCode("djq", null)); // 兑充卡
        countryCodes.add(new CountryCode("lc", null)); // 理财
        countryCodes.add(new CountryCode("fhb", null)); // 查余额
        countryCodes.add(new CountryCode("qqg", null)); // 奇趣购
        countryCodes.add(new CountryCode("sjcz", null)); // 手机充值

        gridView = (GridView) rootView.findViewById(getResourceId("R.id.index_gridview"));

        countryAdapter = new IndexMenuAdapter(context, countryCodes);

        gridView.setAdapter(countryAdapter);
        AnimationUtil.startAnimation(gridView, getResourceId("R.anim.ani_in"), context, 0.3f);
        // Taps on grid items are handled by IndexItemClickListener with this fragment as host.
        gridView.setOnItemClickListener(new IndexItemClickListener(this));

    }

    /**
     * 设置语言（中/英文）
     *
     * @param language : 语言
     */
    public void requestLanguageSetting(String language) {
        // Sends nothing when no language preference is stored. A successful reply goes to
        // LanguageSettingCallback.
        if (!StringUtil.isEmpty(language)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("languageCode", language);
            RequestParams params = new RequestParams();
            params.addParam("reqData", map);
            httpClient.requestWithCallback("https://mobile.wallet.example/clientSettingLanguage.htm", params,
                    new LanguageSettingCallback(this), true, false, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 打印消息
        AppUtils.logWarn("fragment_onCreate");

        // 获取数据
        Bundle bundle = getArguments();
        // getArguments is used without a null check, which is why newInstance must supply the
        // bundle.
        loginFlag = bundle.getInt("isFromLogin");
        isStart = bundle.getBoolean("isStart");

        // 获取上下文

        context = getActivity();

        // 获取应用全局类

        app2 = PurseApplication.getInstance();

        // 网络请求器
        httpClient = new HttpRequester(context);

        // 获取可扩展视图
        layoutInflater = LayoutInflater.from(getActivity());
        // 初始化图片加载器
        toolkit = new ImageLoader();

    }

    // 请求权限

    public void requestUserPrivs(boolean showWaitingDialog) {

        // UserPrivsCallback receives the reply. showWaitingDialog is forwarded as the fifth
        // argument.
        RequestParams params = new RequestParams();
        params.addParam("reqData", ""); // 暂不需要上送参数

        // 调用网络请求器查询用户权限
        httpClient.requestWithCallback("https://mobile.wallet.example/getUserPrivs.htm", params,
                new UserPrivsCallback(this), true, showWaitingDialog, null);

    }

    // 重写
    @Override
    public void onResume() {
        // Acts only when the host, cast to MainsActivity, has tab 0 current. It then reruns
        // initViews, which redoes the header setup and banner reload, and fetches privileges
        // again.
        super.onResume();

        // 打印日志
        JLog.i(getClass().getSimpleName() + "==onResume");

        // 当前为主页时
        if (((MainsActivity) context).getCurrentIndex() == 0) {

            // 初始画
            initViews(rootView);

            requestUserPrivs(refreshPrivsOnResume);
        }
    }
}
