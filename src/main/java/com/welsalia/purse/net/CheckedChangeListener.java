/*
 * Checks each response: if the entity's Content-Encoding header lists gzip, in any letter case,
 * the response's entity is replaced by a GzipHttpEntity that wraps it.
 */
package com.welsalia.purse.net;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * 响应拦截器：HeaderInterceptor请求了gzip，服务器以gzip返回时换成解压的GzipHttpEntity
 */
class CheckedChangeListener implements HttpResponseInterceptor {

	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		if (entity == null) {
			return;
		}
		Header encoding = entity.getContentEncoding();
		if (encoding != null) {
			for (HeaderElement element : encoding.getElements()) {
				// Returns at the first gzip element, so the entity is wrapped only once. Responses
				// with no entity or no encoding header pass through unchanged.
				if ("gzip".equalsIgnoreCase(element.getName())) {
					response.setEntity(new GzipHttpEntity(entity));
					return;
				}
			}
		}
	}
}
