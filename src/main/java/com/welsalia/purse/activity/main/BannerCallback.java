/*
 * Handles the banner list response from IndexFragment.loadBanners. A successful reply is cached in
 * preferences and shown. Both a failed request and a non-"0" status fall back to
 * showDefaultBanner, which shows any earlier cached bean.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.bean.BannnerBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.GsonParser;
import com.welsalia.purse.util.PreferenceUtils;

// Banner图片处理类
class BannerCallback implements CallbackListener {
    final IndexFragment fragment;

    BannerCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.showDefaultBanner();
    }

    @Override
    public void onSuccess(String returnMsg) {
        // 从请求发回的response中提取广告图片列表
        BannnerBean bannerBean = GsonParser.fromJson(returnMsg, BannnerBean.class);

        // 请求成功
        if ("0".equals(bannerBean.getStatus())) {
            // 存储bean
            PreferenceUtils.putObject("BannnerBean", bannerBean, fragment.context);
            // The bean is cached before it is shown, so a later showDefaultBanner or initViews can
            // redraw these pictures without a new request.
            fragment.showBanner(bannerBean);
        } else {
            fragment.showDefaultBanner();
        }
    }
}
