/*
 * Base CompletionListener that checks server replies and moves the result onto the UI thread.
 * onComplete parses the reply as JSON: status "0" reaches doCompleteOnUiThread through
 * SuccessTask, any other status reaches doErrorUiThread through ErrorTask, and text that is not
 * JSON is treated as success. Network errors and exceptions are posted as NetErrorTask and
 * ExceptionTask. By default showMessage turns a JSON reply into a toast from the activity's
 * error-code lookup, or maps an exception class name to a timeout, no-connection or generic
 * network message.
 */
package com.welsalia.purse.qianxing.util;

import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.tools.UiThreadHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseHandler implements CompletionListener {
	/**
	 * Package-visible so that NetErrorTask can reach showNetError; onError and doErrorUiThread do
	 * nothing while it is null.
	 */
	BaseActivity activity;

	public ResponseHandler( BaseActivity activity) {
		this.activity = activity;
	}

	public abstract void doCompleteOnUiThread(String result);

	public void doErrorUiThread(String result) {
		if (activity != null)
			showMessage(result);
	}

	public BaseActivity getActivity(){
		return activity;
	}
	/**
	 * Resolves a resource name such as "R.string.net_error" to its id through Resource, using the
	 * current activity.
	 */
	public int getById(String res) {
		return Resource.getResId(activity, res);
	}

	public String getString(String res) {
		return activity.getResources().getString(getById(res));
	}

	@Override
	public void onComplete(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// A reply with no "status" key makes getString throw JSONException, so it also takes
			// the success path.
			if("0".equals(json.getString("status"))){
				success(result);
			}else{
				UiThreadHelper.runOnUiThread(new ErrorTask(this, result));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			success(result);
		}
	}

	public void onError(String result) {
		if (activity != null) {
			UiThreadHelper.post(new NetErrorTask(this, result));
		}
	}

	@Override
	public void onException(Exception e) {
		UiThreadHelper.post(new ExceptionTask(this, e));
		
	}

	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	private void showMessage(String result) {
		if (!StringUtil.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				try {
					String msg = null;
					if(activity instanceof BaseActivity){
						msg = activity.findErrorBycode(json.getString("status"),json.getString("remark"));
					}else {
						Method method = BaseActivity.class.getDeclaredMethod("findErrorBycode", String.class,String.class);
						method.setAccessible(true);
						msg = (String) method.invoke(activity, json.getString("status"),json.getString("remark"));
					}
					activity.showToast(msg);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Reached when the result is not JSON, as with the class names that ExceptionTask
				// passes; for example, SocketTimeoutException gives the timeout text.
				if (result.equals(ConnectTimeoutException.class.getName())) {
					activity.showToast(getString("R.string.net_time_out"));
				} else if (result.equals(SocketTimeoutException.class.getName())) {
					activity.showToast(getString("R.string.net_time_out"));
				} else if (result.equals(HttpHostConnectException.class.getName())) {
					activity.showToast(getString("R.string.net_no"));
				} else {
					activity.showToast(getString("R.string.net_error"));
				}
			}
		}
	}

	private void success(String result) {
		UiThreadHelper.runOnUiThread(new SuccessTask(this, result));
	}
}
