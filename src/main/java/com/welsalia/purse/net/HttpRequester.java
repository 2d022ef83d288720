/*
 * Entry point for HTTP calls. Each method checks params and listener, may check connectivity and
 * show the frame dialog, then runs ImageFetcher.fetch on the caller's thread, on a new
 * RequestThread, or on a shared five-thread pool. The tasks call back into this object for its
 * context and header maps. Listener-style variants answer on the thread that ran the fetch, while
 * the requestWithCallback family answers through notifiers posted via UiThreadHelper. Many public
 * methods simply forward to requestWithCallback or request.
 */
package com.welsalia.purse.net;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRequester {


	/**
	 * Fixed pool of five threads shared by all pooled variants of this requester; a sixth
	 * concurrent request waits in the queue until a thread frees.
	 */
	private ExecutorService executor;

	/**
	 * Read by tasks and notifiers through owner; it may be null, in which case the connectivity
	 * check is skipped.
	 */
	Context context;

	public HttpRequester(Context context) {
		this.context = context;
		executor = Executors.newFixedThreadPool(5);
	}

	/**
	 * Returns a fresh map on each call, so tasks never share or change one another's headers.
	 */
	final Map<String, String> buildDefaultHeaders() {
		Map<String, String> defaultHeaders = new HashMap<String, String>();
		defaultHeaders.put("client-sysName", "Android");
		defaultHeaders.put("client-sysVersion", Build.VERSION.RELEASE);
		return defaultHeaders;
	}

	/**
	 * Same as buildDefaultHeaders plus a tn header carrying the tag; a null tag is stored as a
	 * null value.
	 */
	final Map<String, String> buildHeaders(String tn) {
		Map<String, String> defaultHeaders = new HashMap<String, String>();
		defaultHeaders.put("client-sysName", "Android");
		defaultHeaders.put("client-sysVersion", Build.VERSION.RELEASE);
		defaultHeaders.put("tn", tn);
		return defaultHeaders;
	}


	/**
	 * Runs the fetch synchronously and reports to the listener on the calling thread. An
	 * IOException goes to onException; other exceptions propagate to the caller.
	 */
	final void doRequest(String url, RequestParams params,
						 CompletionListener listener) {
		try {
			String response = ImageFetcher
					.fetch(context, url, params.getParams(),
							buildDefaultHeaders(), params.getFiles(), 15000, 20000);
			listener.onComplete(response);
			AppUtils.logJson(response);
		} catch (IOException e) {
			e.printStackTrace();
			listener.onException(e);
			AppUtils.logJson(e.toString());
		}
	}

	/**
	 * Synchronous counterpart of RequestTask used by requestWithDialog; it closes the frame dialog
	 * after either outcome when cancelable is true.
	 */
	@Deprecated
	private void doRequestWithCleanup(String url, RequestParams params, CompletionListener listener, boolean cancelable) {
		try {
			String response = ImageFetcher
					.fetch(context, url, params.getParams(),
							buildDefaultHeaders(), params.getFiles(), 15000, 20000);
			listener.onComplete(response);
			AppUtils.logJson(response);
			if(cancelable){
				BaseActivity.closeFrameDialog();
			}
		} catch (IOException e) {
			e.printStackTrace();
			listener.onException(e);
			AppUtils.logJson(e.toString());
			if(cancelable){
				BaseActivity.closeFrameDialog();
			}
		}
	}


	/**
	 * Either starts a new RequestThread per call or runs doRequest inline, blocking the caller;
	 * the url is not checked.
	 */
	public void request(String url, RequestParams params, final CompletionListener listener,
						boolean requestInThread) {
		if (params == null) {
			throw new IllegalArgumentException("params must not null.");
		}
		if (listener == null) {
			throw new IllegalArgumentException("listener must not null.");
		}
		if (requestInThread) {
			RequestThread thread = new RequestThread(this, url, params, listener);
			thread.start();
		} else {
			doRequest(url, params, listener);
		}
	}

	/**
	 * 使用线程池来提交任务
	 */
	public void requestAsync(String url, RequestParams params, final CompletionListener listener,
							 boolean requestInThread,boolean cancelable) {
		if (params == null) {
			throw new IllegalArgumentException("params must not null.");
		}
		if (listener == null) {
			throw new IllegalArgumentException("listener must not null.");
		}
		// The pooled path uses AsyncRequestTask, which leaves the frame dialog alone; the inline
		// path is plain doRequest.
		if (requestInThread) {
			executor.submit(new AsyncRequestTask(this, url, params, listener));
		} else {
			doRequest(url, params, listener);
		}
	}

	/**
	 * 使用Dialog
	 */
	public void requestWithDialog(String url, RequestParams params, final CompletionListener listener,
								  boolean requestInThread, boolean cancelable, String message) {
		if (listener instanceof CallbackListener) { // a CallbackListener is answered on the main thread
			requestWithCallback(url, params, listener, requestInThread, cancelable, message);
			return;
		}
		// A null listener is not a CallbackListener, so it gets past the reroute above and throws
		// here.
		if (params == null) {
			throw new IllegalArgumentException("params must not null.");
		}
		if (listener == null) {
			throw new IllegalArgumentException("listener must not null.");
		}
		// When offline, the method shows a toast with the net_no string, closes any frame dialog
		// and returns without calling the listener at all.
		if(context != null){
			if (!AppUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, context.getResources().getString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.net_no")), Toast.LENGTH_SHORT).show();
				BaseActivity.closeFrameDialog();
				return;
			}
		}
		// Showing the dialog reads context.getResources(), so cancelable needs a non-null context.
		if (cancelable) {
            if (message == null) {
                BaseActivity.showFrameDialog(context, context.getResources().getString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.content_loading")));
            } else {
                BaseActivity.showFrameDialog(context, message);
            }
        }
		// The pooled RequestTask and the inline doRequestWithCleanup both close the dialog after
		// the listener runs when cancelable is true.
		if (requestInThread) {
			executor.submit(new RequestTask(this, url, params,listener,cancelable));
		} else {
			doRequestWithCleanup(url, params, listener, cancelable);
		}
	}

	/**
	 * 使用Dialog
	 */
	public void requestWithCallback(String url,
									RequestParams params,
									final CompletionListener callback,
									boolean requestInThread,
									boolean cancelable,
									String dialogMessage) {
		if (params == null) {
			throw new IllegalArgumentException("params must not null.");
		}
		if (callback == null) {
			throw new IllegalArgumentException("listener must not null.");
		}
		if(context != null){
			if (!AppUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, CommonHelper.getAppString("R.string.net_no"), Toast.LENGTH_SHORT).show();
				BaseActivity.closeFrameDialog();
				return;
			}
		}
		if (cancelable) {
			if (dialogMessage == null) {
				BaseActivity.showFrameDialog(context, CommonHelper.getAppString("R.string.content_loading"),requestInThread);
			} else {
				BaseActivity.showFrameDialog(context, dialogMessage,requestInThread);
			}
		}
		// The request always goes to the pool whatever requestInThread is, since that flag only
		// reaches showFrameDialog above; results arrive via SuccessNotifier or ErrorNotifier.
		executor.submit(new CallbackRequestTask(this, url, params,callback,cancelable));
	}

	/**
	 * 使用Dialog
	 */
	public void requestWithCallbackTag(String url,
									   RequestParams params,
									   final CompletionListener callback,
									   boolean requestInThread,
									   boolean cancelable,
									   String dialogMessage,
									   String tag) {
		if (params == null) {
			throw new IllegalArgumentException("params must not null.");
		}
		if (callback == null) {
			throw new IllegalArgumentException("listener must not null.");
		}
		if(context != null){
			if (!AppUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, CommonHelper.getAppString("R.string.net_no"), Toast.LENGTH_SHORT).show();
				BaseActivity.closeFrameDialog();
				return;
			}
		}
		if (cancelable) {
			if (dialogMessage == null) {
				BaseActivity.showFrameDialog(context, CommonHelper.getAppString("R.string.content_loading"),requestInThread);
			} else {
				// With a custom message the two-argument showFrameDialog is used, so
				// requestInThread is not passed on this branch.
				BaseActivity.showFrameDialog(context, dialogMessage);
			}
		}
		// The tag is sent as the tn request header through buildHeaders.
		executor.submit(new TaggedCallbackRequestTask(this, url, params,callback,cancelable,tag));
	}

	/**
	 * 同requestWithCallback，不带加载提示语
	 */
	public void requestWithCallback(String url, RequestParams params, CompletionListener callback,
									boolean requestInThread, boolean cancelable) {
		// Passes a null message, so the default content_loading string is shown when cancelable is
		// true.
		requestWithCallback(url, params, callback, requestInThread, cancelable, null);
	}

	/** 同requestWithCallback */
	public void request(String url, RequestParams params, CompletionListener listener,
						boolean requestInThread, boolean cancelable, String message) {
		requestWithCallback(url, params, listener, requestInThread, cancelable, message);
	}

	/** 同requestWithCallback */
	public void post(String url, RequestParams params, CompletionListener listener,
					 boolean requestInThread, boolean cancelable, String message) {
		requestWithCallback(url, params, listener, requestInThread, cancelable, message);
	}

	/** 同requestWithCallback */
	public void send(String url, RequestParams params, CompletionListener listener,
					 boolean requestInThread, boolean cancelable, String message) {
		requestWithCallback(url, params, listener, requestInThread, cancelable, message);
	}

	/** 同requestWithCallback */
	public void sendRequest(String url, RequestParams params, CompletionListener listener,
							boolean requestInThread, boolean cancelable, String message) {
		requestWithCallback(url, params, listener, requestInThread, cancelable, message);
	}

	/** 同request */
	public void sendRequest(String url, RequestParams params, CompletionListener listener,
							boolean requestInThread) {
		// Forwards to the four-argument request rather than requestWithCallback, so no dialog or
		// connectivity check applies.
		request(url, params, listener, requestInThread);
	}

	/** 同requestWithCallback */
	public void requestLegacy(String url, RequestParams params, CompletionListener listener,
							  boolean requestInThread, boolean cancelable, String message) {
		requestWithCallback(url, params, listener, requestInThread, cancelable, message);
	}

	/**
	 * 使用Dialog，始终通过线程池提交请求
	 */
	public void requestWithDialogSync(String url, RequestParams params, final CompletionListener listener,boolean requestInThread, boolean cancelable, String message) {
		if (params == null) {
			throw new IllegalArgumentException("params must not null.");
		}
		if (listener == null) {
			throw new IllegalArgumentException("listener must not null.");
		}
		if(context != null){
			if (!AppUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, context.getResources().getString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.net_no")), Toast.LENGTH_SHORT).show();
				BaseActivity.closeFrameDialog();
				return;
			}
		}
		if (cancelable) {
			if (message == null) {
				BaseActivity.showFrameDialog(context, context.getResources().getString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.content_loading")),requestInThread);
			} else {
				BaseActivity.showFrameDialog(context, message);
			}
		}
		// Unlike requestWithDialog, this method does not reroute a CallbackListener; it is
		// answered through RequestTask on the pool thread via onComplete or onException.
		executor.submit(new RequestTask(this, url, params,listener,cancelable));
	}
	
}
