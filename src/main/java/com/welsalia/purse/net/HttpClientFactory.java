/*
 * Builds a new Apache DefaultHttpClient on each call, using HTTP/1.1, UTF-8 and the given connect
 * and socket timeouts. Plain http runs on port 80 and https on 443 through KeyStoreSocketFactory
 * with strict hostname checks, over a thread-safe connection manager. A WAP proxy from ProxyConfig
 * is applied when it reports one, and the header and response interceptors are attached only when
 * cancelable is true. Any exception during setup yields a bare DefaultHttpClient without these
 * settings.
 */
package com.welsalia.purse.net;

import android.content.Context;

import java.security.KeyStore;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 客户端工厂类
 */
public class HttpClientFactory {
	/**
	 * Overwritten with each newly built client; the method is synchronized, so two builds never
	 * interleave their writes to it.
	 */
	private static DefaultHttpClient client;
	public synchronized static DefaultHttpClient createClient(
			Map<String,String> headers, Context context, int connectionTimeOut,
			int socketTimeOut,String contentType,Boolean cancelable)  {

		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with a null stream initialises an empty key store, and that store is what
			// KeyStoreSocketFactory receives.
			trustStore.load(null, null);


			SSLSocketFactory sf = new KeyStoreSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);


			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpConnectionParams.setConnectionTimeout(params, connectionTimeOut);// 链接超时
			HttpConnectionParams.setSoTimeout(params, socketTimeOut);// 请求超时
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, schemeRegistry);

			client = new DefaultHttpClient(ccm, params);
			if(ProxyConfig.getInstance(context, ProxyConfig.apnList).isWapProxy()) {
				HttpHost host = ProxyConfig.getInstance(context, ProxyConfig.apnList).getProxy();
				client.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, host);
			}

			//添加拦截器
			if(cancelable) {
				//此拦截器为添加请求头
				client.addRequestInterceptor(new HeaderInterceptor(contentType,headers));
				client.addResponseInterceptor(new CheckedChangeListener());
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A null cancelable throws on unboxing inside the try, so it also ends here with the
			// bare client, although the static field already holds the configured one.
			return new DefaultHttpClient();
		}
		return client;
	}
}
