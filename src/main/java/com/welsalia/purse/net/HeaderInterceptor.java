/*
 * Adds headers to every request sent by a client built with cancelable set: accept types, a user
 * agent, the configured content type and gzip encoding. It adds an AuthCode-Login header when the
 * isAuthCode preference is set, then any extra headers the caller supplied.
 */
package com.welsalia.purse.net;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.Base64;
import com.welsalia.purse.util.CharCodeUtils;
import com.welsalia.purse.util.PreferenceUtils;

import java.util.Map;
import java.util.Set;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * 请求头拦截器
 */
class HeaderInterceptor implements HttpRequestInterceptor{
        private final Map extraHeaders;
        private final String contentType;

        HeaderInterceptor(String contentType,Map extraHeaders) {
            this.contentType = contentType;
            this.extraHeaders = extraHeaders;
        }

        public void process(HttpRequest request, HttpContext context) {
            request.addHeader("Accept", "text/xml,text/javascript,text/html,application/xhtml+xml,application/xml");
            request.addHeader("User-Agent", "WelsaliaPurseAndroidSDK");
            request.addHeader("Content-Type",contentType);
            request.addHeader("Accept-Encoding","gzip");
            // The login value is the account, the literal android, versionName, buildId and
            // authCode joined by '&'. The result is Base64-encoded and then passed through
            // CharCodeUtils.toCodeString, and the preferences are read again on every request.
            if(PreferenceUtils.getBoolean3(null, PurseApplication.getInstance().getApplicationContext(), "isAuthCode")){
                request.addHeader("AuthCode-Login", CharCodeUtils.toCodeString(Base64.encode(AppUtils.getAccount()+"&android&"+PreferenceUtils.getString2(PurseApplication.getInstance().getApplicationContext(), "versionName")+"&"+PreferenceUtils.getString2(PurseApplication.getInstance().getApplicationContext(), "buildId")+"&"+PreferenceUtils.getString2(PurseApplication.getInstance().getApplicationContext(), "authCode"))));
            }
            // addHeader appends rather than replaces, so an extra header named like a default one
            // is sent twice. Keys and values must be Strings or the loop throws
            // ClassCastException.
            if (extraHeaders != null) {
                for (Map.Entry<String, String> entry : (Set<Map.Entry>) extraHeaders
                        .entrySet()) {
                    request.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
    }
