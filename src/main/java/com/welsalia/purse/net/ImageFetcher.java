/*
 * Sends HTTP requests through Apache HttpClient and returns either the open response stream or the
 * whole body as text. Every request method builds a client through HttpClientFactory and installs
 * the shared static cookieStore when one exists. It treats only 200 and 206 as success, runs
 * handleResponse on success, then keeps that client's cookie store for the next call. Form and
 * multipart posts only build their bodies before the same flow, and fetch with files picks between
 * them. Any IOException leaves as an unchecked throw through rethrow.
 */
package com.welsalia.purse.net;

import android.content.Context;
import android.text.TextUtils;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public abstract class ImageFetcher {
	/**
	   * 保存此cookie供以后session保持向服务器请求使用;
	   */
	private static CookieStore cookieStore = null;

	/** POST without a body; returns the response stream **/
	public static java.io.InputStream fetch(Context mContext,
			String urlString) {
		InputStream in = null;

		// 使用网络uri地址，获取输入流；
		DefaultHttpClient client = null;
		try {
			// 15000 and 20000 sit in the same argument positions as postBytes's connection and
			// read timeouts.
			client = HttpClientFactory.createClient(null, mContext, 15000, 20000,
					null, true);

			if (cookieStore != null) {// 设置cookieStore；
				client.setCookieStore(cookieStore);
			}
			HttpPost request = new HttpPost(urlString);

			HttpResponse response = client.execute(request);
			// Only 200 OK and 206 Partial Content count as success; a 404, say, throws with
			// "404:", the body read as UTF-8 and the URL.
			if ((response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK)
					&& (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_PARTIAL)) {
				// 非成功状态；
				throw new IOException(
						response.getStatusLine().getStatusCode()
								+ ":"
								+ EntityUtils.toString(response.getEntity(),
										"UTF-8") + ",url:"
								+ request.getURI().toString());
			} else {// 请求成功的状态；
				handleResponse(response);

				in = response.getEntity().getContent();// 返回请求IsTream的实例;
				cookieStore = client.getCookieStore();
			}
		} catch (IOException e) {
			// The client is shut down only on failure; on success it stays open because the
			// returned stream still reads from its connection.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}

			// The IOException escapes unchanged even though this method declares no checked
			// exceptions.
			throw ImageFetcher.<RuntimeException>rethrow(e);

		}
		// The caller owns the returned open stream and must close it.
		return in;
	}

	/**
	 * Sends data as the raw POST body and returns the whole response decoded as UTF-8. The finally
	 * block shuts the client down on every path, after readStream has already consumed the body on
	 * success.
	 */
	public static String postBytes(Context mContext, String url,
			String contentType, byte[] data, Map<String, String> headers,
			int connectionTimeOut, int readTimeOut, boolean isRepeat) {
		String text = null;

		DefaultHttpClient client = null;
		try {
			client = HttpClientFactory.createClient(headers, mContext,
					connectionTimeOut, readTimeOut, contentType, true);
			if (cookieStore != null) {// 设置cookieStore；
				client.setCookieStore(cookieStore);
			}

			HttpPost post = new HttpPost(url);
			ByteArrayEntity entity = new ByteArrayEntity(data);
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			if ((response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK)
					&& (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_PARTIAL)) {
				throw new IOException(response.getStatusLine().getStatusCode()
						+ ":"
						+ EntityUtils.toString(response.getEntity(), "UTF-8"));
			} else {
				handleResponse(response);
				InputStream in = response.getEntity().getContent();
				text = readStream(in, "UTF-8");
				cookieStore = client.getCookieStore();
				return text;
			}

		} catch (IOException e) {
			throw ImageFetcher.<RuntimeException>rethrow(e);
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Encodes params with buildQuery, puts charset into the form content type and hands the bytes
	 * to postBytes. With null or empty params the body is empty and the log line ends in "?null".
	 */
	public static String postForm(Context mContext, String url,
			Map<String, String> params, Map<String, String> headers,
			String charset, int connectionTimeOut, int readTimeOut,
			boolean isRepeat) throws UnsupportedEncodingException {

		String contentType = "application/x-www-form-urlencoded;" + "charset="
				+ charset;
		String query = buildQuery(params, charset);
		byte[] data = new byte[0];
		if (query != null) {
			// An unknown charset throws UnsupportedEncodingException here, which this method
			// declares.
			data = query.getBytes(charset);
		}
		AppUtils.logWarn("url:" + url + "?" + query);
		return postBytes(mContext, url, contentType, data, headers,
				connectionTimeOut, readTimeOut, isRepeat);
	}

	public static String fetch(Context mContext, String url,
			Map<String, String> params, Map<String, String> headers,
			Map<String, LazyFile> files, int connectionTimeOut, int readTimeOut)
			throws UnsupportedEncodingException {
		// Multipart is used only when files is non-null and non-empty; both paths decode with
		// UTF-8.
		return (files == null || files.isEmpty()) ? postForm(mContext, url,
				params, headers, "UTF-8", connectionTimeOut, readTimeOut, false)
				: postMultipart(mContext, url, params, headers, files, "UTF-8",
						connectionTimeOut, readTimeOut);
	}

	/**
	 * files must be non-null, because its entrySet is read directly below; fetch only routes here
	 * with a non-empty map.
	 */
	public static String postMultipart(Context mContext, String url,
			Map<String, String> params, Map<String, String> headers,
			Map<String, LazyFile> files, String charset, // 编码方式
			int connectionTimeOut, int readTimeOut) {
		String contentType = "multipart/form-data;charset=" + charset + ";";
		DefaultHttpClient client = null;
		try {
			client = HttpClientFactory.createClient(headers, mContext,
					connectionTimeOut, readTimeOut, contentType, false);

			if (cookieStore != null) {// 设置cookieStore；
				client.setCookieStore(cookieStore);
			}
			HttpPost request = new HttpPost(url);

			// 重组 多媒体上传请求信息；
			MultipartEntity mMultipartEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);

			// Built only for the log line below; it skips pairs with an empty key or value, while
			// the multipart body keeps them.
			StringBuffer queryData = new StringBuffer();
			// 添加其他请求参数；
			Set<Entry<String, String>> entries = params == null ? Collections
					.<Entry<String, String>> emptySet() : params.entrySet();
			Boolean hasParam = false;
			for (Entry<String, String> entry : entries) {
				// Every param becomes a text part in charset, including ones with an empty value.
				mMultipartEntity.addPart(entry.getKey(),
						new StringBody(entry.getValue(), Charset
								.forName(charset)));
				if (TextUtils.isEmpty(entry.getKey())
						|| TextUtils.isEmpty(entry.getValue())) {
				} else {
					if (hasParam) {
						queryData.append("&");
					} else {
						hasParam = true;
					}
					queryData.append(entry.getKey()).append("=")
							.append(URLEncoder.encode(entry.getValue(), charset));
				}
			}
			AppUtils.logWarn("url=" + url + "\nquery:" + queryData);

			Set<Entry<String, LazyFile>> fileEntries = files.entrySet();
			// 添加文件；
			for (Entry<String, LazyFile> entry : fileEntries) {
				LazyFile item = entry.getValue();
				// Each file part takes the item's bytes, getDigest() and getName() as the byte
				// body's arguments.
				mMultipartEntity.addPart(entry.getKey(), new ByteArrayBody(item
						.getBytes(), item.getDigest(), item.getName()));
			}

			request.setEntity(mMultipartEntity);

			HttpResponse response = client.execute(request);

			if ((response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK)
					&& (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_PARTIAL)) {
				// 非成功状态；
				throw new IOException(response.getStatusLine().getStatusCode()
						+ ":"
						+ EntityUtils.toString(response.getEntity(), charset));
			} else {// 请求成功的状态；
				handleResponse(response);

				InputStream in = response.getEntity().getContent();

				String body = readStream(in, charset);
				cookieStore = client.getCookieStore();
				return body;
			}
		} catch (IOException e) {
			throw ImageFetcher.<RuntimeException>rethrow(e);
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Decodes in with charset through a 256-char buffer until read returns -1. The finally block
	 * closes in even when decoding fails.
	 */
	private static String readStream(InputStream in, String charset)
			throws IOException {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in, charset));
			StringWriter writer = new StringWriter();
			char[] buffer = new char[256];
			int read;
			while ((read = reader.read(buffer)) > 0) {
				writer.write(buffer, 0, read);
			}
			return writer.toString();
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * Joins non-empty pairs with "&", URL-encoding values but not keys. For {a="x y", b=""} the
	 * result is "a=x+y". A null or empty map gives null, while a map whose pairs are all skipped
	 * gives "". A blank charset falls back to UTF-8.
	 */
	public static String buildQuery(Map<String, String> params, String charset) {
		if (params == null || params.isEmpty()) {
			return null;
		}
		if (TextUtils.isEmpty(charset)) {
			charset = "UTF-8";
		}
		StringBuilder query = new StringBuilder();
		Set<Entry<String, String>> entries = params.entrySet();
		boolean hasParam = false;

		for (Entry<String, String> entry : entries) {
			String key = entry.getKey();
			String value = entry.getValue();

			if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			} else {
				if (hasParam) {
					query.append("&");
				} else {
					hasParam = true;
				}
				try {
					query.append(key).append("=")
							.append(URLEncoder.encode(value, charset));
				} catch (UnsupportedEncodingException e) {
					// An unknown charset surfaces as an unchecked UnsupportedEncodingException.
					throw ImageFetcher.<RuntimeException>rethrow(e);
				}
			}
		}
		return query.toString();
	}

	/**
	 * Checks every header whose name is exactly "desKey" (case-sensitive) and, when a user is
	 * logged in, stores its value with setdKey; if several arrive, the last wins. Each success
	 * path calls this before reading the body.
	 */
	public static void handleResponse(HttpResponse response) {
		Header[] headers = response.getAllHeaders();

		if (headers.length > 0) {
			for (int i = 0; i < headers.length; i++) {
				if ("desKey".equals(headers[i].getName())) {
					AppUtils.logWarn(headers[i].getName() + " received");

					if (PurseApplication.getInstance()
							.getUserInfo() != null) {
						JLog.i("desKey changed", "updated");
						PurseApplication.getInstance()
								.getUserInfo()
								.setdKey(headers[i].getValue());
					}
				}
			}
		}
	}

	/** 同fetch(Context, String) **/
	public static InputStream fetchStream(Context mContext, String urlString) {
		return fetch(mContext, urlString);
	}

	/** 同openStream **/
	public static InputStream getImageStream(Context mContext, String urlString) {
		return openStream(mContext, urlString);
	}

	// GET request that shares the stored session cookies
	public static InputStream openStream(Context mContext, String urlString) {
		InputStream in = null;

		// 使用网络uri地址，获取输入流；
		DefaultHttpClient client = null;
		try {

			client = HttpClientFactory.createClient(null, mContext, 15000, 20000,
					null, true);

			if (cookieStore != null) {// 设置cookieStore；
				client.setCookieStore(cookieStore);
			}
			HttpGet request = new HttpGet(urlString);

			HttpResponse response = client.execute(request);
			if ((response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK)
					&& (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_PARTIAL)) {
				// 非成功状态；
				throw new IOException(
						response.getStatusLine().getStatusCode()
								+ ":"
								+ EntityUtils.toString(response.getEntity(),
										"UTF-8") + ",url:"
								+ request.getURI().toString());
			} else {// 请求成功的状态；
				handleResponse(response);
				in = response.getEntity().getContent();// 返回请求IsTream的实例;

				cookieStore = client.getCookieStore();
			}
		} catch (IOException e) {
			// As in fetch, the client is shut down only on failure, since a successful result is a
			// stream still bound to its connection.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
			throw ImageFetcher.<RuntimeException>rethrow(e);
		}
		return in;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased and never checked, so the original Throwable propagates as is;
		// call sites write "throw" only to satisfy the compiler.
		throw (T) thrown;
	}

}
