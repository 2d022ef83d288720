/*
 * Wraps an HTTP entity so that reading its content gunzips the wrapped body on the fly.
 */
package com.welsalia.purse.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipHttpEntity extends HttpEntityWrapper {

	public GzipHttpEntity(HttpEntity wrapped) {
		super(wrapped);
	}

	@Override
	public InputStream getContent() throws IOException {

		InputStream wrappedin = wrappedEntity.getContent();
		return new GZIPInputStream(wrappedin);
	}


	@Override
	public long getContentLength() {

		// -1 tells HttpClient the length is unknown, since the wrapped entity's length counts
		// compressed bytes, not what getContent yields.
		return -1;
	}

}
