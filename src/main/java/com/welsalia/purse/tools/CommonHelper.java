/*
 * Shared helpers for a wallet Android app: building confirm, update and loading dialogs from
 * layouts looked up by name, showing one reused toast, turning server result codes into messages
 * or screen changes, formatting amounts and yyyy-MM-dd dates, and sending token, account and
 * SMS-code requests through HttpRequester. The static methods keep only the shared toast, the last
 * loading and confirm dialogs, and currentContext as state. The singleton from getInstance stores
 * the button, context and timer views handed to token and SMS requests, and passes itself to each
 * response handler so the handler can reach them later; resetState clears them. Request methods
 * return at once, and results arrive only through the callback objects given to HttpRequester.
 * handleErrorCode first offers a code to the singleton's handleSessionCode, then checks fixed code
 * groups in order, and finally falls back from the local ErrorMessages table to ErrorCodeQuery and
 * then to the server remark.
 */
package com.welsalia.purse.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.bean.CountryCode;
import com.welsalia.purse.bean.DealSearchType;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.config.ErrorMessages;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.SendCodeTimer;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.service.WarnService;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.zxing.CaptureActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 常用工具类
 * 
 */
public class CommonHelper {

	/**
	 * Overwritten by every call to handleErrorCode, so it holds the context of the most recent
	 * error handled.
	 */
	static Context currentContext;

	/**
	 * One Toast is reused across all calls, so a new message replaces the text of the one on
	 * screen instead of queueing another toast; it is built with the context of the first call.
	 */
	private static Toast toast;
	/**
	 * Created lazily by getInstance and never replaced afterwards.
	 */
	private static CommonHelper instance = null;
	private Object lock = new Object();
	@SuppressLint("HandlerLeak")
	Handler handler = new ResultHandler(this);
	Dialog progressDialog = null;
	/**
	 * Static and overwritten by each showConfirmDialog call; the earlier dialog is not dismissed
	 * here.
	 */
	static Dialog alertDialog;
	/**
	 * Static so that the next showLoadingDialog call can dismiss the dialog still showing before
	 * it builds a new one.
	 */
	static Dialog loadingDialog;
	/**
	 * Set by getTokenForButton before its request is sent and cleared by resetState.
	 */
	Button button;
	Context context;
	/**
	 * Countdown and send-code views stored by the SMS request methods just before sending, so the
	 * handlers built with this instance can find them; resetState nulls them.
	 */
	SmsCodeTimer countdownView;
	SendCodeTimer smsButtonView;
	/**
	 * Kept so stopWarnService stops the same service that startWarnService started; it stays null
	 * until the first start.
	 */
	Intent serviceIntent;

	/**
	 * getTokenForRequest的回调：收到token后连同签名密钥(当前会话的dKey)发起请求
	 */
	public interface TokenRequest extends ResultCallback {
		void requestData(String token, String sign);

		/**
		 * When the token arrives, the default reads the dKey from the current user info and passes
		 * it on, so implementers write only requestData; user info must already be loaded by then.
		 */
		@Override
		default void onResult(String token) {
			requestData(token, PurseApplication.getInstance().getUserInfo().getdKey());
		}
	}

	/**
	 * getTokenWithCallback的回调：收到token后连同签名密钥(当前会话的dKey)发起请求
	 */
	public interface TokenRequestWithCallback extends TokenCallback {
		void requestData(String token, String sign);

		/**
		 * Same pairing as TokenRequest, but fired from the success path of a TokenCallback instead
		 * of onResult.
		 */
		@Override
		default void onSuccess(String token) {
			requestData(token, PurseApplication.getInstance().getUserInfo().getdKey());
		}
	}

	/**
	 * 单例实现
	 * 
	 * @return
	 */
	public static CommonHelper getInstance() {
		// The first call creates the instance and every later call returns that same object, so
		// fields set by one caller are seen by the next.
		if (instance == null) {
			instance = new CommonHelper();
		}
		return instance;
	}

	/**
	 * 加载确认对话框
	 * 
	 * @param showMessage
	 *            提示语
	 * @param listener
	 *            对话框确认按钮事件监听器
	 * @param context
	 *            上下文
	 */
	public Dialog showLoadingDialog(String showMessage,
			final BooleanCallback listener, Context context) {
		// Dismisses the previous loading dialog, if it is showing, so only the newest one stays on
		// screen before the static field is replaced.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		int width = AppUtils.getScreenWidth(context);
		loadingDialog = new Dialog(context);
		// requestFeature has to run before setContentView, otherwise Android rejects the window
		// feature, so this order must be kept.
		loadingDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		loadingDialog.getWindow().setGravity(Gravity.CENTER);
		loadingDialog.setContentView(CommonHelper
				.getResourceId("R.layout.comm_show_dialogss"));
		// With setCanceledOnTouchOutside below as well, the dialog closes only through its confirm
		// button.
		loadingDialog.setCancelable(false);// 设置点击页面的其他位置不会取消当前对话框
		loadingDialog.setCanceledOnTouchOutside(false);

		loadingDialog.show();
		LinearLayout ly = (LinearLayout) loadingDialog
				.findViewById(CommonHelper.getResourceId("R.id.lyShow_Frame"));
		Button btnSure = (Button) loadingDialog
				.findViewById(CommonHelper.getResourceId("R.id.btShow_sure"));
		Button btCancle = (Button) loadingDialog
				.findViewById(CommonHelper.getResourceId("R.id.btShow_cancle"));
		TextView tvContent = (TextView) loadingDialog
				.findViewById(CommonHelper.getResourceId("R.id.tvShow_content"));

		// The cancel button is hidden, which leaves a single confirm button.
		btCancle.setVisibility(View.GONE);// 设置该按钮不显示
		// Dialog frame width is the screen width in pixels minus 100, e.g. a 1080-pixel screen
		// gives 980.
		width = width - 100;
		ly.getLayoutParams().width = width;

		btnSure.setText(context.getResources().getString(
				Resource.getResId(context, "R.string.app_sure")));

		tvContent.setText(showMessage);

		// The confirm click goes to DismissClickListener, which receives this singleton and the
		// caller's listener.
		btnSure.setOnClickListener(new DismissClickListener(this, listener));
		return loadingDialog;
	}

	/**
	 * 显示确认对话框
	 * 
	 * @param context
	 * @param showMessage
	 *            提示语
	 * @param sureBtnText
	 *            确认按钮文本
	 * @param cancleBtnText
	 *            取消按钮文本
	 * @param sureListener
	 *            确认按钮监听
	 * @param cancleListener
	 *            取消按钮监听
	 * @param textColor
	 *            文本的颜色代码字符串
	 * @return
	 */
	public static Dialog showConfirmDialog(Context context, String showMessage,
			String sureBtnText, String cancleBtnText,
			final BooleanCallback sureListener,
			final BooleanCallback cancleListener, String textColor) {
		// The context is cast to Activity below, so callers must pass an Activity or the cast
		// throws ClassCastException.
		int width = AppUtils.getScreenWidth(context);
		alertDialog = new Dialog(context);
		alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		alertDialog.getWindow().setGravity(Gravity.CENTER);
		alertDialog.setContentView(CommonHelper
				.getResourceId("R.layout.comm_show_dialog"));
		alertDialog.setCancelable(false);// 设置点击页面的其他位置不会取消当前对话框
		// The dialog is shown only while the activity is not finishing, but it is still configured
		// and returned either way.
		if (!((Activity) context).isFinishing()) {
			alertDialog.show();
		}

		LinearLayout ly = (LinearLayout) alertDialog
				.findViewById(CommonHelper.getResourceId("R.id.lyShow_Frame"));
		Button btnSure = (Button) alertDialog
				.findViewById(CommonHelper.getResourceId("R.id.btShow_sure"));
		Button btCancle = (Button) alertDialog
				.findViewById(CommonHelper.getResourceId("R.id.btShow_cancle"));
		TextView tvContent = (TextView) alertDialog
				.findViewById(CommonHelper.getResourceId("R.id.tvShow_content"));

		width = width - 100;
		ly.getLayoutParams().width = width;

		tvContent.setGravity(Gravity.CENTER);
		tvContent.setText(showMessage);

		// textColor must be a string that Color.parseColor accepts, such as "#RRGGBB"; null or
		// empty falls back to the default blue on both buttons.
		if (!StringUtil.isEmpty(textColor)) {
			btnSure.setTextColor(Color.parseColor(textColor));
			btCancle.setTextColor(Color.parseColor(textColor));
		} else {
			btnSure.setTextColor(Color.parseColor("#00AAEB"));
			btCancle.setTextColor(Color.parseColor("#00AAEB"));
		}

		btnSure.setText(sureBtnText);
		// The confirm button closes this dialog through CancelDialogListener together with
		// sureListener.
		btnSure.setOnClickListener(new CancelDialogListener(alertDialog, sureListener));

		// An empty cancel label hides the cancel button and gives a one-button dialog; in that
		// case cancleListener is never attached.
		if (StringUtil.isEmpty(cancleBtnText)) {
			btCancle.setVisibility(View.GONE);
		} else {
			btCancle.setText(cancleBtnText);
			btCancle.setOnClickListener(new CloseDialogListener(alertDialog, cancleListener));
		}
		return alertDialog;

	}

	/** 同showConfirmDialog */
	public static Dialog showDialog(Context context, String showMessage,
			String sureBtnText, String cancleBtnText,
			BooleanCallback sureListener, BooleanCallback cancleListener,
			String textColor) {
		return showConfirmDialog(context, showMessage, sureBtnText,
				cancleBtnText, sureListener, cancleListener, textColor);
	}

	/**
	 * 更新提醒
	 * 
	 * @param context
	 * @param showMessage
	 * @param sureBtnText
	 * @param cancleBtnText
	 * @param sureListener
	 * @param cancleListener
	 * @param textColor
	 * @return
	 */
	public static Dialog showUpdateDialog(Context context, String showMessage,
			String sureBtnText, String cancleBtnText,
			final BooleanCallback sureListener,
			final BooleanCallback cancleListener, String textColor) {
		// Uses a local Dialog, so unlike showConfirmDialog it does not replace the static
		// alertDialog.
		int width = AppUtils.getScreenWidth(context);
		Dialog alertDialog = new Dialog(context);
		alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		alertDialog.getWindow().setGravity(Gravity.CENTER);
		alertDialog.setContentView(CommonHelper
				.getResourceId("R.layout.comm_show_update_dialog"));
		alertDialog.setCancelable(false);// 设置点击页面的其他位置不会取消当前对话框
		if (!((Activity) context).isFinishing()) {
			alertDialog.show();
		}

		LinearLayout ly = (LinearLayout) alertDialog
				.findViewById(CommonHelper.getResourceId("R.id.lyShow_Frame"));
		Button btnSure = (Button) alertDialog
				.findViewById(CommonHelper.getResourceId("R.id.btShow_sure"));
		Button btCancle = (Button) alertDialog
				.findViewById(CommonHelper.getResourceId("R.id.btShow_cancle"));
		TextView tvContent = (TextView) alertDialog
				.findViewById(CommonHelper.getResourceId("R.id.tvShow_content"));

		width = width - 100;
		ly.getLayoutParams().width = width;

		// Text is left-aligned here where the confirm dialog centres it, which suits multi-line
		// update notes.
		tvContent.setGravity(Gravity.LEFT);
		tvContent.setText(showMessage);

		if (!StringUtil.isEmpty(textColor)) {
			btnSure.setTextColor(Color.parseColor(textColor));
			btCancle.setTextColor(Color.parseColor(textColor));
		} else {
			btnSure.setTextColor(Color.parseColor("#00AAEB"));
			btCancle.setTextColor(Color.parseColor("#00AAEB"));
		}

		btnSure.setText(sureBtnText);
		// The two buttons use DismissDialogCallbackListener and ConfirmDialogListener, which are
		// different listener classes from the ones the confirm dialog uses.
		btnSure.setOnClickListener(new DismissDialogCallbackListener(alertDialog, sureListener));

		if (StringUtil.isEmpty(cancleBtnText)) {
			btCancle.setVisibility(View.GONE);
		} else {
			btCancle.setText(cancleBtnText);
			btCancle.setOnClickListener(new ConfirmDialogListener(alertDialog, cancleListener));
		}
		return alertDialog;

	}

	/**
	 * 校验会员账号
	 * 
	 * @param context
	 * @param welsaliaNo
	 * @param listener
	 * @param isShowExit
	 */
	public static void checkMemberAccount(final Context context,
			String welsaliaNo, final ResultCodeCallback listener, final boolean isShowExit) {
		// An empty account number sends no request and calls no callback, so the listener hears
		// nothing in that case.
		if (!StringUtil.isEmpty(welsaliaNo)) {
			// Input that StringUtil flags as illegal shows a toast built from two resource strings
			// and stops before any request is made.
			if (StringUtil.isIllegalInput(welsaliaNo)) {
				CommonHelper.showToast(CommonHelper
						.getAppString("R.string.transferdinpay_input_dinpayno")
						+ CommonHelper.getAppString("R.string.input_content_lawless"), context);
				return;
			}

			Map<String, String> reqData = new HashMap<>();
			reqData.put("accountNo", welsaliaNo);

			RequestParams params = new RequestParams();
			params.addParam("reqData", reqData);
			HttpRequester httpRequester = new HttpRequester(context);
			// The reply goes to AccountCheckResponseHandler, which gets isShowExit, context and
			// listener; the two booleans are handed to requestWithCallback unchanged.
			httpRequester
					.requestWithCallback(
							"https://mobile.wallet.example/checkMember.htm",
							params,
							new AccountCheckResponseHandler(isShowExit, context, listener),
							false, true, null);

		}
	}

	/**
	 * 设置TextView的文字颜色
	 * 
	 * @param view
	 * @param colorResId
	 *            颜色资源ID
	 */
	public static void setTextViewColor(TextView view, int colorResId) {
		// Resolves the color resource through the view's own context, so the view must already
		// have one.
		view.setTextColor(view.getContext().getResources().getColor(colorResId));
	}

	/** 同setTextViewColor */
	public static void setTextColorRes(TextView view, int colorResId) {
		setTextViewColor(view, colorResId);
	}

	/** 同checkMemberAccount */
	public static void checkTransferAccount(Context context, String welsaliaNo,
			ResultCodeCallback listener, boolean isShowExit) {
		checkMemberAccount(context, welsaliaNo, listener, isShowExit);
	}

	/** 同isDateBetween */
	public static boolean isDateInRange(String date, String startDate, String endDate) {
		return isDateBetween(date, startDate, endDate);
	}

	/**
	 * 判断日期是否在开始日期与结束日期之间(含两端)
	 * 
	 * @param date
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public static boolean isDateBetween(String date, String startDate, String endDate) {
		// True only when all three strings are non-empty and start ≤ date ≤ end, both ends
		// included; e.g. a date one day after start and equal to end gives daysBetween values 1 ≥
		// 0 and 0 ≤ 0, so the result is true.
		return !StringUtil.isEmpty(date) && !StringUtil.isEmpty(startDate)
				&& !StringUtil.isEmpty(endDate)
				&& daysBetween(date, endDate) <= 0
				&& daysBetween(date, startDate) >= 0;
	}

	/**
	 * 获取当前日期
	 * 
	 * @return
	 */
	public static String getToday() {
		Date date = new Date();
		// A new SimpleDateFormat is made on each call because the class is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * 获取当前时间戳
	 * 
	 * @return
	 */
	public static String getNowTimestamp() {
		Date date = new Date();
		// Gives a 14-digit local-time string: four-digit year, then month, day, 24-hour hour,
		// minute and second.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(date);
	}

	/**
	 * 日期加上指定的天数
	 * 
	 * @param stringDate
	 *            日期字符串(yyyy-MM-dd)，为空时取当前日期
	 * @param accumulate
	 *            为累加值(天)
	 * @return
	 */
	public static String addDaysToDate(String stringDate, int accumulate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		// Null or "" means today; any other text goes through parseDate.
		if (stringDate != null && !"".equals(stringDate)) {
			date = CommonHelper.parseDate(stringDate);
		} else {
			date = new Date();
		}
		// Works in whole seconds: each day adds 86400 s, so accumulate 3 adds 259200 s; the
		// product is computed in int, so it is exact only while |accumulate| ≤ 24855.
		long uDate = date.getTime() / 1000;
		uDate = uDate + (accumulate * 24 * 60 * 60);
		date.setTime(uDate * 1000);
		return format.format(date);
	}

	/**
	 * The ParsePosition form of parse returns null instead of throwing when no date can be read,
	 * and any text after a valid yyyy-MM-dd prefix is ignored.
	 */
	public static Date parseDate(String stringDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.parse(stringDate, new ParsePosition(0));
	}

	/**
	 * 查询系统联系人并关闭游标
	 * 
	 * @param context
	 */
	public static void closeContactsCursor(Context context) {
		// Queries the whole contacts table and closes the cursor straight away; the rows are never
		// read, so the query itself is the only effect.
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(
				ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		cursor.close();
	}

	/**
	 * 显示网络错误
	 * 
	 * @param erroClass
	 */
	public static void showNetworkError(String erroClass, Context context) {

		// Matches on the fully qualified exception class name passed as text; both timeout kinds
		// share one message, host-connect failure has its own, and any other name gets the general
		// network error.
		if (StringUtil.isEmpty(erroClass)) {
			return;
		}

		if (erroClass.equals(ConnectTimeoutException.class.getName())) {// ConnectTimeoutException
			showToast(
					context.getResources().getString(
							CommonHelper.getResourceId("R.string.net_time_out")),
					context);
		} else if (erroClass
				.equals(SocketTimeoutException.class.getName())) {
			showToast(
					context.getResources().getString(
							CommonHelper.getResourceId("R.string.net_time_out")),
					context);
		} else if (erroClass
				.equals(HttpHostConnectException.class.getName())) {
			showToast(
					context.getResources().getString(
							CommonHelper.getResourceId("R.string.net_no")),
					context);
		} else {
			showToast(
					context.getResources().getString(
							CommonHelper.getResourceId("R.string.net_error")),
					context);
		}

	}

	/**
	 * 代码转换HTTPRESOUCE
	 * 
	 * @param response
	 * @param context
	 */
	public static void handleJsonResponse(String response, Context context) {
		// Only a top-level JSON object is handled; an array or bare value is ignored, and
		// malformed text prints a stack trace without showing anything.
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			Object result = jsonParser.nextValue();
			if (result instanceof JSONObject) {
				JSONObject jsonObject = (JSONObject) result;
				// The "status" and "remark" fields are passed on as the code and server remark for
				// showMessageResult.
				String status = JsonUtils.getString(jsonObject, "status");
				String statusInfo = JsonUtils.getString(jsonObject, "remark");
				showMessageResult(status, statusInfo, context);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 简易的获取臬资源ID的方式 对硬编码进行封装
	 * 
	 * @param resOrString
	 * @return
	 */
	public static int getResourceId(String resOrString) {
		// Resolves names such as "R.string.x" against the application context, so it works without
		// an Activity.
		return Resource.getResId(PurseApplication.getInstance(), resOrString);
	}

	/**
	 * 获取String的Resid查找string id步骤过长
	 * 
	 * @param resOrString
	 * @return
	 */
	public static String getAppString(String resOrString) {
		// Throws if the name resolves to an id that has no string resource.
		return PurseApplication.getInstance().getResources()
				.getString(CommonHelper.getResourceId(resOrString));
	}

	/** 同getResourceId */
	public static int getResourceIdFromApp(String resOrString) {
		return getResourceId(resOrString);
	}

	/** 同getAppString */
	public static String getResString(String resOrString) {
		return getAppString(resOrString);
	}

	/**
	 * 是否是手机号码 方法
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isPhoneNumber(String phone) {
		// Null or empty is never a phone number.
		if (StringUtil.isEmpty(phone)) {
			return false;
		}
		// At least 11 characters, all digits, is accepted directly, e.g. "12345678901"; anything
		// else is left to StringUtil.isPhoneFormat.
		if (phone.length() >= 11 && StringUtil.isDigits(phone)) {
			return true;
		} else if (StringUtil.isPhoneFormat(phone)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 把带小数点的字符串金额格式化，并且保留两位小数
	 * 
	 * @param
	 * @return
	 */
	public static String formatAmountString(String strAmount) {
		// Null or empty gives "".
		if (StringUtil.isEmpty(strAmount)) {
			return strAmount = "";
		} else {
			// The -1 limit keeps the empty piece after a trailing dot, so "12." becomes "12.00";
			// without it the split would give one piece and the result would be "12..00".
			String[] split = strAmount.split("\\.", -1);
			// Examples: "12" → "12.00", "12.5" → "12.50", "12.345" → "12.34"; extra digits are
			// cut, not rounded.
			if (split.length > 1) {
				if (split[1].length() == 0) {
					strAmount += "00";
				}
				if (split[1].length() == 1) {
					strAmount += "0";
				}
				if (split[1].length() > 2) {
					strAmount = strAmount.substring(0, split[0].length() + 3);
				}
			} else {
				strAmount += ".00";
			}
		}
		return strAmount;
	}

	/**
	 * 把数值金额转化成字符金额，并且保留两位小数
	 * 
	 * @param
	 * @return
	 */
	public static String formatAmount(double amount) {
		// Plain decimal text, with no exponent even for large or tiny values, e.g. 5.0 → "5.0" →
		// "5.00", and 3.14159 → "3.14" (cut, not rounded).
		String strAmount = BigDecimal.valueOf(amount).toPlainString();
		if (StringUtil.isEmpty(strAmount)) {
			return strAmount = "";
		} else {
			// No -1 limit is needed here because toPlainString never ends in a dot; a negative
			// value such as -3.14159 keeps its sign, split[0] is "-3", and the cut gives "-3.14".
			String[] split = strAmount.split("\\.");
			if (split.length > 1) {
				if (split[1].length() == 1) {
					strAmount += "0";
				}
				if (split[1].length() > 2) {
					strAmount = strAmount.substring(0, split[0].length() + 3);
				}
			} else {
				strAmount += ".00";
			}
		}
		return strAmount;
	}

	/**
	 * 把double类型金额转化,并且保留两位小数
	 * 
	 * @param
	 * @return
	 */
	public static double roundToTwoDecimals(double amount) {

		// Cuts the value to two decimals through its plain text, then parses it back: 2.999 →
		// "2.99" → 2.99, and 7.0 → "7.00" → 7.0, since a double keeps no trailing zeros.
		String strAmount = BigDecimal.valueOf(amount).toPlainString();
		String[] split = strAmount.split("\\.");
		if (split.length > 1) {
			if (split[1].length() == 1) {
				strAmount += "0";
			}
			if (split[1].length() > 2) {
				strAmount = strAmount.substring(0, split[0].length() + 3);
			}
		} else {
			strAmount += ".00";
		}
		return Double.valueOf(strAmount);
	}

	/**
	 * 判断是否是数字类型
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		boolean result = false;
		// Accepts anything Double.valueOf parses, including surrounding whitespace, exponents such
		// as "1e3", and "NaN" or "Infinity"; null or empty is false without trying.
		if (!TextUtils.isEmpty(str)) {
			try {
				Double.valueOf(str);
				result = true;
			} catch (NumberFormatException e) {
				System.out.println("异常：\"" + str + "\"不是数字/整数...");
			}
		}
		return result;
	}

	/**
	 * 
	 * 解密dataContent
	 * 
	 * @param resReqData
	 * @return
	 */
	public static String decryptDataContent(String resReqData) {
		// Input must be a JSON object whose "dataContent" field is the ciphertext; null, empty or
		// malformed JSON returns "".
		JSONObject jsonObject = null;
		if (StringUtil.isEmpty(resReqData)) {
			return "";
		} else {

			try {
				jsonObject = new JSONObject(resReqData);
			} catch (JSONException e1) {
				e1.printStackTrace();
				return "";
			}

			resReqData = JsonUtils.getString(jsonObject, "dataContent");
			// The session dKey is first RSA-decrypted, then used as the DES key for the content,
			// so user info with a dKey must be loaded before this runs.
			String content = CryptoUtils.desDecrypt(
					resReqData,
					RsaUtils.decrypt(PurseApplication.getInstance()
							.getUserInfo().getdKey()));
			// Only the length is logged, never the decrypted text.
			JLog.v("解密的dataContent长度：" + (content == null ? 0 : content.length()));
			return content;
		}
	}

	/**
	 * dp转成px像素
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dpToPx(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5 = 28.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** 同dpToPx */
	public static int dp2px(Context context, float dpValue) {
		return dpToPx(context, dpValue);
	}

	/**
	 * 字符串的日期格式的计算 计算两个日期相差的天数 date1-date2
	 */
	public static long daysBetween(String baseUsDate, String baseLdDate) {

		// A null or empty date on either side returns 0, the same as two equal dates.
		if (baseUsDate == null || baseUsDate.equals("")) {
			return 0;
		}
		if (baseLdDate == null || baseLdDate.equals("")) {
			return 0;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = sdf.parse(baseUsDate);
			date2 = sdf.parse(baseLdDate);
		} catch (Exception e) {

		}

		// Positive when the first date is later; e.g. a first date three days after the second
		// gives 259200000 ms / 86400000 = 3, with any remainder dropped.
		long diff = date1.getTime() - date2.getTime();
		long day = diff / (24 * 60 * 60 * 1000);

		return day;
	}

	/**
	 * 根据年 月 获取对应的月份 天数
	 */
	public static int daysInMonth(int year, int month) {
		// daysInMonth(2008, 2)表示2008的2月份有多少天
		int leap;
		// Any year divisible by 4 gets a 29-day February and every other year gets 28; e.g. 2009
		// gives 28.
		switch (year % 4) {
		case 0:
			leap = 1;
			break;
		default:
			leap = 0;
			break;
		}

		switch (month) {
		case 2:
			if (leap == 1) {
				return 29;
			} else {
				return 28;
			}
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 4:
		case 6:
		case 9:
		case 11:
		// Months outside 1..12, e.g. 0 or 13, fall through to the default and return 30.
		default:
			return 30;
		}
	}

	/** 同daysInMonth */
	public static int getDaysOfMonth(Integer year, Integer month) {
		// Both Integers are unboxed, so passing null throws NullPointerException.
		return daysInMonth(year, month);
	}

	/**
	 * console打印判断
	 */

	@Deprecated
	public static void logError(String tag) {
		// These logging helpers write only when the tag is non-empty and AppFlags.isRefreshing is
		// true.
		if (!StringUtil.isEmpty(tag)
				&& AppFlags.isRefreshing) {
			JLog.e(tag);
		}
	}

	@Deprecated
	public static void logVerbose(String tag) {
		if (!StringUtil.isEmpty(tag)
				&& AppFlags.isRefreshing) {
			JLog.v(tag);
		}
	}

	@Deprecated
	public static void logDebug(String tag) {
		if (!StringUtil.isEmpty(tag)
				&& AppFlags.isRefreshing) {
			JLog.d(tag);
		}
	}

	@Deprecated
	public static void logWarn(String tag) {
		JLog.w(tag);
		if (!StringUtil.isEmpty(tag)
				&& AppFlags.isRefreshing) {
			JLog.w(tag);
		}
	}

	/**
	 * 显示toast信息的方法 显示的消息不能为空，为空时不显示，且到在consple打印提示
	 * 
	 * @param toastShowMessage
	 * @param context
	 */

	public static void showToast(String toastShowMessage, Context context) {
		// An empty message is only logged, so a null result from handleErrorCode shows nothing.
		if (StringUtil.isEmpty(toastShowMessage)) {
			AppUtils.logError("toast的字符串为空!");
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(context, toastShowMessage, Toast.LENGTH_SHORT);
		} else {
			toast.setText(toastShowMessage);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		// Gravity is set to centre on each call because the reused toast otherwise keeps whatever
		// gravity it had.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 显示错误码对应的message消息
	 * 
	 * @param errorCode
	 * @param remark
	 * @param context
	 */
	public static void showMessageResult(String errorCode, String remark,
			Context context) {
		// handleErrorCode may itself open a screen or dialog and return null when it has nothing
		// more to show.
		String toastShowMeg = handleErrorCode(errorCode, remark, context);

		showToast(toastShowMeg, context);
	}

	/** 同showMessageResult */
	public static void showErrorCode(String errorCode, String remark,
			Context context) {
		showMessageResult(errorCode, remark, context);
	}

	/**
	 * 返回主页面
	 * 
	 * @param context
	 *            上下文
	 */
	public void startMainActivity(Context context) {
		// Calls exitExceptMain on the application before starting MainsActivity from the caller's
		// context.
		PurseApplication.getInstance().exitExceptMain();
		context.startActivity(new Intent(context, MainsActivity.class));
	}

	public void getTokenForButton(Context context, Button button,
			boolean isEnable, ResultCallback listener) {
		// Button and context are stored on the singleton so TokenResponseHandler, which receives
		// this instance, can restore them when the reply arrives.
		this.button = button;
		this.context = context;
		// With isEnable true the tag becomes false, so setButtonEnabledStyle greys and disables
		// the button for the request and then clears the tag; with false, the style changes only
		// if the caller had already set a tag.
		if (isEnable) {
			this.button.setTag(false);
		}
		setButtonEnabledStyle(this.button, context);

		HttpRequester httpRequester = new HttpRequester(context);
		RequestParams params = new RequestParams();
		params.addParam("reqData", "0");
		// Uses requestWithDialogSync where most other requests here use requestWithCallback; the
		// reply goes to TokenResponseHandler along with isEnable.
		httpRequester.requestWithDialogSync("https://mobile.wallet.example/getToken.htm", params,
				new TokenResponseHandler(this, context, listener, isEnable), true, false,
				null);

	}

	/**
	 * 获取token，通过回调返回结果
	 * 
	 * @param context
	 * @param listener
	 */
	@Deprecated
	public void getTokenWithCallback(Context context, TokenCallback listener) {
		// Same token request as getTokenForButton without touching any button; the reply goes to
		// TokenCompleteListener.
		HttpRequester httpRequester = new HttpRequester(context);
		RequestParams params = new RequestParams();
		params.addParam("reqData", "0");
		httpRequester.requestWithDialogSync("https://mobile.wallet.example/getToken.htm", params,
				new TokenCompleteListener(this, context, listener), true, false,
				null);
	}

	/**
	 * 同loadAppSession：取token后查询支付方式，结果(金额)交给listener
	 */
	public void getTokenForRequest(Context context, StringCallback listener,
			boolean isShowLoading, boolean isShowExit) {
		// This overload takes a StringCallback and simply hands off to loadAppSession.
		loadAppSession(context, listener, isShowLoading, isShowExit);
	}

	/** 同loadAppSession */
	public void requestPayType(Context context, StringCallback listener,
			boolean isShowLoading, boolean isShowExit) {
		loadAppSession(context, listener, isShowLoading, isShowExit);
	}

	public void getTokenForRequest(Context context,
			ResultCallback listener) {
		// Plain token fetch; TokenCallback2 gets this singleton and the listener.
		HttpRequester httpRequester = new HttpRequester(context);
		RequestParams params = new RequestParams();
		params.addParam("reqData", "0");
		httpRequester.requestWithCallback("https://mobile.wallet.example/getToken.htm", params,
				new TokenCallback2(this, listener), true, false, null);
	}

	public void loadAccountInfo(Context context,
			ResultCallback listener, boolean isShowMask) {
		RequestParams params = new RequestParams();
		params.addParam("reqData", "0");

		HttpRequester httpRequester = new HttpRequester(context);
		// isShowMask is handed to requestWithCallback, and the reply goes to
		// BalanceResponseHandler.
		httpRequester.requestWithCallback("https://mobile.wallet.example/userAccountInfo.htm", params,
				new BalanceResponseHandler(this, listener), false, isShowMask,
				null);
	}

	/**
	 * 获取用户会话
	 * 
	 * @param context
	 * @param checkBindedCard
	 * @param isShowLoading
	 *            是否显示加载框
	 * @param isShowExit
	 */
	public void loadAppSession(final Context context,
			final StringCallback checkBindedCard, boolean isShowLoading,
			final boolean isShowExit) {

		// The loading frame is shown before the token request starts.
		if (isShowLoading) {
			BaseActivity.showFrameDialog(context,
					getAppString("R.string.content_loading"));
		}

		// The token request runs on the application context, while PayTypeQueryTokenListener keeps
		// the caller's context, isShowExit and callback for the next step.
		getTokenForRequest(PurseApplication.getInstance(),
				new PayTypeQueryTokenListener(this, context, isShowExit, checkBindedCard));

	}

	/**
	 * 加载已经绑定的银行卡,账号
	 * 
	 * @param listener
	 */
	public void loadBindedCardList(Context context,
			final ValueCallback listener, boolean isShowLoading) {

		HttpRequester mHttpRequester = new HttpRequester(context);
		// This request sends an empty string as reqData.
		String strBindedCards = "";

		RequestParams params = new RequestParams();
		params.addParam("reqData", strBindedCards);
		mHttpRequester.requestWithCallback("https://mobile.wallet.example/getBindedThreeCardList.htm", params,
				new ThreeCardsResponseHandler(this, listener, context), false, isShowLoading, null);
	}

	/**
	 * 点击按钮请求token,并修改按钮状态
	 * 
	 * @param listener
	 */
	public void getTokenForButtonStyle(Context context,
			final String enableBgImage, final String disableBgImage,
			Button button, final ResultCallback listener) {
		// Stores only the context on the singleton; the button is passed to the handler directly.
		this.context = context;
		// The false tag makes setButtonBackgrounds apply the disabled image and disable the
		// button, then clear the tag; a null button skips this and only the request is sent.
		if (button != null) {
			button.setTag(false);
			setButtonBackgrounds(button, enableBgImage, disableBgImage);
		}

		HttpRequester httpRequester = new HttpRequester(this.context);
		RequestParams params = new RequestParams();
		params.addParam("reqData", "0");
		// Both image names go to ButtonTokenResponseHandler so it can set the button's look once
		// the reply arrives.
		httpRequester.requestWithCallback("https://mobile.wallet.example/getToken.htm", params,
				new ButtonTokenResponseHandler(this, listener, button,
						enableBgImage, disableBgImage), true, false, null);
	}

	/** 同getTokenForButtonStyle */
	public void requestToken(Context context, String enableBgImage,
			String disableBgImage, Button button, ResultCallback listener) {
		getTokenForButtonStyle(context, enableBgImage, disableBgImage, button, listener);
	}

	/** 同getTokenForButtonStyle */
	public void requestApproveToken(Context context, String enableBgImage,
			String disableBgImage, Button button, ResultCallback listener) {
		getTokenForButtonStyle(context, enableBgImage, disableBgImage, button, listener);
	}

	/** 同getTokenForButtonStyle：输入支付密码后取token */
	public void showPayPwdDialog(Context context, String enableBgImage,
			String disableBgImage, Button button, ResultCallback listener) {
		getTokenForButtonStyle(context, enableBgImage, disableBgImage, button, listener);
	}

	/**
	 * 清除单例上保存的按钮、上下文和计时控件，页面关闭后不再持有
	 */
	public void resetState(Context context) {
		// Clears the stored context, button and timer views so the singleton no longer holds views
		// from a closed page.
		this.context = null;
		button = null;
		countdownView = null;
		smsButtonView = null;
	}

	/**
	 * 复原按钮的状态
	 * 
	 * @param button
	 */
	public void restoreButtonState(Button button) {
		if (button != null) {
			if (button.getTag() != null) {

				// The tag is read through toString, so Boolean.TRUE or any "true" in any letter
				// case enables the button and every other value disables it.
				boolean isEnable = Boolean.valueOf(button.getTag().toString());
				if (isEnable) {
					button.setTextColor(Color.parseColor("#00AAE8"));
					button.setClickable(true);
				} else {
					button.setTextColor(Color.parseColor("#DCDCDC"));
					button.setClickable(false);
				}
				// Clearing the tag makes a second call do nothing until a new tag is set.
				button.setTag(null);
			}
		}
	}

	/**
	 * 设置按钮状态不可点击
	 * 
	 * @param button
	 */
	public void disableButtonStyle(Button button, Context context) {
		if (button != null) {
			if (button.getTag() != null) {
				boolean isEnable = Boolean.valueOf(button.getTag().toString());
				// Only a false tag changes the button; a true tag is simply cleared.
				if (!isEnable) {
					button.setBackgroundResource(R.drawable.button_orange_true);
					button.setEnabled(false);
				}
				button.setTag(null);
			}
		}
	}

	/**
	 * 设置按钮的背景
	 * 
	 * @param button
	 * @param enableBgImage
	 * @param disableBgImage
	 */
	public void setButtonBackgrounds(Button button, String enableBgImage,
			String disableBgImage) {
		if (button != null) {
			if (button.getTag() != null) {
				boolean isEnable = Boolean.valueOf(button.getTag().toString());
				if (isEnable) {
					// The image names are resource paths such as "R.drawable.x", resolved against
					// the application context.
					button.setBackgroundResource(Resource.getResId(
							PurseApplication.getInstance(), enableBgImage));
					button.setEnabled(true);
				} else {
					button.setBackgroundResource(Resource.getResId(
							PurseApplication.getInstance(), disableBgImage));
					button.setEnabled(false);
				}
				button.setTag(null);
			}
		}
	}

	/**
	 * 点击Grey按钮未发送验证码可往回退返回到发送状态
	 * 
	 * @param tv
	 * @param context
	 */
	public void setTextViewState(TextView tv, final Context context) {
		if (tv != null) {
			if (tv.getTag() != null) {
				// Same tag rule as restoreButtonState, but switches between two background
				// drawables and clickability.
				boolean isEnable = Boolean.valueOf(tv.getTag().toString());
				if (isEnable) {
					tv.setBackgroundResource(CommonHelper
							.getResourceId("R.drawable.btn_green_bg"));
					tv.setClickable(true);
				} else {
					tv.setBackgroundResource(CommonHelper
							.getResourceId("R.drawable.btn_black_true"));
					tv.setClickable(false);
				}
				tv.setTag(null);
			}
		}
	}

	public void sendSmsCodeWithView(String HttpURL, final SendCodeTimer btn,
			final Context m_Context) {
		// 获取校验码
		this.smsButtonView = btn;
		// The false tag makes setTextViewState grey out the button before the request; getButton()
		// must return a TextView for the cast to work.
		btn.getButton().setTag(false);
		setTextViewState((TextView) btn.getButton(), m_Context);
		RequestParams params = new RequestParams();
		params.addParam("reqData", "0");
		HttpRequester httpRequester = new HttpRequester(m_Context);
		httpRequester.requestWithCallback(HttpURL, params,
				new ResultMessageListener(this, m_Context), true, false, null);
	}

	public void sendSmsCodeWithCountdown(String HttpURL,
			final SmsCodeTimer btn, final Context m_Context, View alertView) {
		// 获取校验码
		this.countdownView = btn;
		// Setting the tag to false just before restoreButtonState makes that call grey the button
		// and make it unclickable.
		btn.getButton().setTag(false);
		restoreButtonState(btn.getButton());
		HttpRequester httpRequester = new HttpRequester(m_Context);
		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		httpRequester.requestWithCallback(HttpURL, params,
				new ButtonResultCallback(this, btn, m_Context, alertView),
				true, false, null);
	}

	public void sendVerifyCodeWithCountdown(String mobileNo, String url,
			final SmsCodeTimer btn, final Context context, View alertView) {
		// The view is stored before the phone check, so it stays set even when the check fails.
		this.countdownView = btn;

		if (!checkPhoneBound(mobileNo, context)) {
			return;
		}

		// A null timer skips the request; here the tag is set to false but no style is applied.
		if (this.countdownView != null) {
			btn.getButton().setTag(false);

			RequestParams params = new RequestParams();
			// Only the bind-mobile SMS endpoint is sent the number; every other endpoint gets "0".
			if (url.equals("https://mobile.wallet.example/getBindMobileSmsVerify.htm")) {
				Map<String, String> reqData = new HashMap<>();
				reqData.put("mobileNo", mobileNo);
				params.addParam("reqData", reqData);
			} else {
				params.addParam("reqData", "0");
			}
			HttpRequester httpRequester = new HttpRequester(context);
			httpRequester.requestWithCallback(url, params, new ViewResultCallback(this, context, alertView),
					true, false, null);
		}

	}

	public void sendSmsVerifyCode(String mobileNo, String url,
			final SendCodeTimer btn, final Context context) {

		this.smsButtonView = btn;

		if (!checkPhoneBound(mobileNo, context)) {
			return;
		}

		if (this.smsButtonView != null) {
			btn.getButton().setTag(false);
			// Greys the send button right away so it cannot be tapped again while the request
			// runs.
			setTextViewState((TextView) btn.getButton(), context);

			RequestParams params = new RequestParams();
			if (url.equals("https://mobile.wallet.example/getBindMobileSmsVerify.htm")) {
				Map<String, String> reqData = new HashMap<>();
				reqData.put("mobileNo", mobileNo);
				params.addParam("reqData", reqData);
			} else {
				params.addParam("reqData", "0");
			}

			HttpRequester httpRequester = new HttpRequester(context);
			httpRequester.requestWithCallback(url, params,
					new ResultCodeMessageListener(this, context), true, false, null);
		}

	}

	/**
	 * 发送校验码，手机号加密
	 * 
	 * @param mobileNo
	 * @param url
	 * @param btn
	 * @param context
	 * @param publicKey
	 */
	public void sendEncryptedMobileCode(String mobileNo, String url,
			final SendCodeTimer btn, final Context context, String publicKey) {
		this.smsButtonView = btn;

		if (!checkPhoneBound(mobileNo, context)) {
			return;
		}

		if (this.smsButtonView != null) {
			btn.getButton().setTag(false);
			setTextViewState((TextView) btn.getButton(), context);

			HttpRequester httpRequester = new HttpRequester(context);

			// The key for encrypting the number comes from decrypting publicKey with the embedded
			// constant, so the caller must pass the value that constant decrypts.
			String vKey = RsaUtils
					.decryptByPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzqoOqJOb3ExmNJ0LmDRw+Q1mxnkKCgWLRUVHniuL33FrjVTCB7RlckHAoa0cJR1gYqOyEIBSaQp+kFXAX3bRDj4CJHOzoiw3m0t1TiNK+MsVzs7WZ9NDb6xNJtxIzOuY7vF1OsyjuhV24LCaUxF7Qa1padi96I/ieB67EqM+towIDAQAB",
							publicKey);
			Map<String, String> reqData = new HashMap<>();
			// Only the encrypted mobile number is sent.
			reqData.put("mobileNo",
					CryptoUtils.encrypt(mobileNo, vKey));

			RequestParams params = new RequestParams();
			params.addParam("reqData", reqData);

			httpRequester.requestWithCallback(url, params,
					new ContextResultCallback(this, context), true, false, null);
		}
	}

	/**
	 * 发送指定手机号的校验码
	 * 
	 * @param mobileNo
	 * @param url
	 * @param btn
	 * @param context
	 */
	public void sendMobileCodeRequest(String mobileNo, String url,
			final SmsCodeTimer btn, final Context context) {

		RequestParams params = new RequestParams();
		// A null number skips the phone check and sends "" as reqData; a non-null number must pass
		// checkPhoneBound, and a null timer stops the request.
		if (mobileNo != null) {
			if (!checkPhoneBound(mobileNo, context) || btn == null) {
				return;
			}
			Map<String, String> reqData = new HashMap<>();
			reqData.put("mobileNo", mobileNo);
			params.addParam("reqData", reqData);
		} else {
			params.addParam("reqData", "");
		}

		// Unlike the other SMS methods, this one does not store the timer on the singleton; the
		// timer is handed to ButtonCallback directly.
		btn.getButton().setTag(false);
		restoreButtonState(btn.getButton());
		HttpRequester httpRequester = new HttpRequester(context);
		httpRequester.requestWithCallback(url, params, new ButtonCallback(this, btn, context),
				true, false, null);
	}

	public void sendEncryptedVerifyCode(String mobileNo, String url,
			final SmsCodeTimer btn, final Context context, String publicKey, View pp) {
		// Same steps as sendEncryptedMobileCode, but for a countdown timer; the extra view goes to
		// ViewRetryCallback.
		this.countdownView = btn;

		if (!checkPhoneBound(mobileNo, context)) {
			return;
		}
		if (this.countdownView != null) {
			btn.getButton().setTag(false);
			restoreButtonState(btn.getButton());
			HttpRequester httpRequester = new HttpRequester(context);

			String vKey = RsaUtils
					.decryptByPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzqoOqJOb3ExmNJ0LmDRw+Q1mxnkKCgWLRUVHniuL33FrjVTCB7RlckHAoa0cJR1gYqOyEIBSaQp+kFXAX3bRDj4CJHOzoiw3m0t1TiNK+MsVzs7WZ9NDb6xNJtxIzOuY7vF1OsyjuhV24LCaUxF7Qa1padi96I/ieB67EqM+towIDAQAB",
							publicKey);
			Map<String, String> reqData = new HashMap<>();
			reqData.put("mobileNo",
					CryptoUtils.encrypt(mobileNo, vKey));

			RequestParams params = new RequestParams();
			params.addParam("reqData", reqData);
			httpRequester.requestWithCallback(url, params,
					new ViewRetryCallback(this, context, pp), true, false, null);
		}
	}

	/**
	 * 获取指定号码的验证码
	 * 
	 * @param countryCode
	 * @param mobileNo
	 * @param url
	 * @param btn
	 * @param context
	 */
	public void sendCountryMobileCode(String countryCode, String mobileNo,
			String url, final SendCodeTimer btn, final Context context) {

		this.smsButtonView = btn;

		// There is no phone check here; a null country code or number is left out of the request
		// map.
		btn.getButton().setTag(false);
		setTextViewState((TextView) btn.getButton(), context);

		RequestParams params = new RequestParams();
		Map<String, String> reqData = new HashMap<>();
		if (countryCode != null) {
			reqData.put("countryCode", countryCode);
		}
		if (mobileNo != null) {
			reqData.put("mobileNo", mobileNo);
		}
		params.addParam("reqData", reqData);

		HttpRequester httpRequester = new HttpRequester(context);
		httpRequester.requestWithCallback(url, params, new ContextCodeCallback(this, context),
				true, false, null);
	}

	/**
	 * Returns at once; the user's choice in the dialog is handled later by RealNameAuthCallback or
	 * ActivityFinishCallback.
	 */
	public boolean checkRealNameAuth(PurseApplication app, final Context context) {
		boolean realNameAuth = true;
		// 检测是否实名认证
		if ("0".equals(app.getUserInfo().getMemberType())
				&& "0".equals(app.getUserInfo().getRealNameCertification())) {
			// Only memberType "0" together with certification "0" counts as not authenticated; any
			// other pair returns true without a dialog.
			realNameAuth = false;
			showConfirmDialog(
					context,
					CommonHelper.getAppString("R.string.authentication"),
					CommonHelper.getAppString("R.string.app_sure"),
					CommonHelper.getAppString("R.string.app_cancle"),
					new RealNameAuthCallback(this, context), new ActivityFinishCallback(this, context), null);

		}
		return realNameAuth;
	}

	public boolean checkPhoneBound(String mobileNo, final Context context) {

		boolean isBound = true;

		// An empty number shows a dialog whose confirm button goes to SetPhoneCallback and returns
		// false so callers stop before sending.
		if (StringUtil.isEmpty(mobileNo)) {
			isBound = false;
			showConfirmDialog(
					context,
					CommonHelper
							.getAppString("R.string.transferbanksure_no_phone"),
					CommonHelper
							.getAppString("R.string.userinfo_tv_phone_set"),
					CommonHelper.getAppString("R.string.app_cancle"), new SetPhoneCallback(this, context),
					null, null);
		}
		return isBound;
	}

	/** 同showAuthenticationDialog */
	public static void showRealNameTip(Context context) {
		showAuthenticationDialog(context);
	}

	public static void showAuthenticationDialog(final Context context) {

		// Only the confirm path has a listener; cancel just closes the dialog.
		showConfirmDialog(
				context,
				CommonHelper.getAppString("R.string.authentication"),
				CommonHelper.getAppString("R.string.app_sure"),
				CommonHelper.getAppString("R.string.app_cancle"),
				new StartRealNameAuthListener(context), null, null);
	}

	public void setButtonEnabledStyle(Button button, Context context) {
		if (button != null) {
			if (button.getTag() != null) {
				boolean isEnable = Boolean.valueOf(button.getTag().toString());
				if (isEnable) {

					// A true tag gives the blue drawable and enables the button; a false tag gives
					// flat grey #C6C6C6 and disables it.
					button.setBackgroundResource(CommonHelper
							.getResourceId("R.drawable.btn_blue_bg"));

					button.setEnabled(true);
				} else {

					button.setBackgroundColor(Color.parseColor("#C6C6C6"));

					button.setEnabled(false);
				}
				button.setTag(null);
			}
		}
	}

	/**
	 * Returns the text to toast, or null when the code has already been dealt with by a dialog or
	 * by the session handler.
	 */
	public static String handleErrorCode(String errorCode, String remark,
			final Context context) {

		currentContext = context;

		String toastShowMeg = null;

		// Code F0000079 is consumed here, opening the login loading dialog, and nothing more is
		// done.
		boolean isHandle = CommonHelper.getInstance().handleSessionCode(
				errorCode, remark, context);

		if (isHandle) {
			return null;
		} else {

			if (ResultCode2.SESSION_INVALID.getCode().equals(errorCode)) {
				toastShowMeg = context.getResources().getString(
						CommonHelper.getResourceId("R.string.login_timeout_again"));
				// An invalid session opens LoginActivity and still returns a message, so the
				// caller's toast appears over the new screen.
				context.startActivity(new Intent(context, LoginActivity.class));
			} else if ("F00000091".equals(errorCode)
					|| "F00000092".equals(errorCode)) {

				// These two codes show the server remark in a dialog whose confirm button goes to
				// DialCallback, and no toast follows.
				showConfirmDialog(context, remark,
						getAppString("R.string.wake_talking"),
						getAppString("R.string.cancel"), new DialCallback(), null, null);
				return null;

			} else if (ResultCode2.AUTHCODE_IS_NULL.getCode().equals(
					errorCode)
					|| ResultCode2.AUTHCODE_IS_ERROR.getCode().equals(
							errorCode)
					|| ResultCode2.AUTHCODE_IS_INVALIDATE.getCode().equals(
							errorCode)
					|| ResultCode2.AUTHCODE_LOGIN_FAIL.getCode()
							.equals(errorCode)
					|| ResultCode2.AUTHCODE_LOGIN_Date_UPDATE_FAIL.getCode()
							.equals(errorCode)
					|| ResultCode2.AUTHCODE_LOGIN_NOT_GET.getCode()
							.equals(errorCode)) {
				// 让用户回到登入页面进行重新登入
				toastShowMeg = context.getResources().getString(
						CommonHelper.getResourceId("R.string.no_auth_login"));
				context.startActivity(new Intent(context, LoginActivity.class));
			} else if ("B00000".equals(errorCode)
					|| "C000158".equals(errorCode)) {// 调用二维码

				// This branch shows the toast itself and returns remark, so showMessageResult
				// shows the same text a second time.
				toastShowMeg = remark;
				CommonHelper.showToast(toastShowMeg, context);
				AppUtils.logError("context.getClass()" + context.getClass());
				// Outside MainsActivity, a logged-in user is sent to the scanner and anyone else
				// has the current activity finished; both paths need the context to be an
				// Activity.
				if (!context.getClass().equals(MainsActivity.class)) {
					if (AppState.loggedIn) {
						startCaptureActivity(context);
					} else {
						((Activity) context).finish();
					}

				}

			} else {

				/**
				 * 错误码显示信息 先用本地配置的提示文本，若没有对应的提示文本，再查询错误码
				 */
				ErrorMessages errorMessages = new ErrorMessages();
				// The local table is checked first; ErrorCodeQuery is asked only when it has no
				// entry.
				if (errorMessages.errorMessages.containsKey(errorCode)) {
					toastShowMeg = errorMessages.errorMessages.get(errorCode);
				}
				if (toastShowMeg == null) {
					toastShowMeg = ErrorCodeQuery.getInstance(context)
							.getErrorMessage(errorCode);
					// A non-empty result from ErrorCodeQuery is returned straight away.
					if (!StringUtil.isEmpty(toastShowMeg)) {

						return toastShowMeg;
					}
				}

				// The server remark is used only when neither lookup produced text; an empty
				// string from ErrorCodeQuery is not null, so the remark is skipped and nothing
				// gets shown.
				if (toastShowMeg == null && !StringUtil.isEmpty(remark)) {
					if (StringUtil.isEmpty(toastShowMeg)) {
						toastShowMeg = remark;
					}
				}

			}
		}

		return toastShowMeg;

	}

	public static void startCaptureActivity(Context context) {
		Intent intent = new Intent(context, CaptureActivity.class);
		// The scanner gets camera id 0 and orientation 1 as extras.
		intent.putExtra("cameraId", 0);
		intent.putExtra("orientation", 1);

		context.startActivity(intent);
		// The caller is finished unless it is MainsActivity, so the scanner replaces it on the
		// back stack.
		if (!(context instanceof MainsActivity)) {
			((Activity) context).finish();
		}
	}

	public boolean handleSessionCode(String errorCode, String remark,
			Context context) {

		// True means the code was consumed and handleErrorCode must not add a message of its own.
		if ("F0000079".equals(errorCode)) {
			showLoadingDialog(remark, new LoginCallback(this, context), context);
			return true;
		}

		return false;
	}

	public static List<CountryCode> parseCountryCodes(String jsonCountryCodes,
			String language) {
		List<CountryCode> countryCodes = new ArrayList<CountryCode>();

		// The root must be a JSON object holding one object per language key, each mapping a
		// display name to a code string; every pair becomes one CountryCode and both parts are
		// logged.
		JsonParser jsonParser = new JsonParser();
		JsonObject rootObj = jsonParser.parse(jsonCountryCodes)
				.getAsJsonObject();
		JsonObject chinaObject = rootObj.getAsJsonObject(language);
		CountryCode code;
		for (Map.Entry<String, JsonElement> entry : chinaObject.entrySet()) {
			code = new CountryCode();
			code.setName(entry.getKey());
			code.setCode(entry.getValue().getAsString());
			countryCodes.add(code);
			AppUtils.logInfo(entry.getKey());
			AppUtils.logInfo(entry.getValue().getAsString());
		}

		return countryCodes;
	}

	public static List<DealSearchType> parseDealSearchTypes(
			String jsonSearchTypes, String language) {
		List<DealSearchType> searchTypes = new ArrayList<DealSearchType>();

		JsonParser jsonParser = new JsonParser();
		JsonObject rootObj = jsonParser.parse(jsonSearchTypes)
				.getAsJsonObject();
		// Same layout as the country codes: name → code pairs under the language key.
		JsonObject codesObject = rootObj.getAsJsonObject(language);
		DealSearchType searchType;
		for (Map.Entry<String, JsonElement> entry : codesObject.entrySet()) {
			searchType = new DealSearchType();
			searchType.setName(entry.getKey());
			searchType.setCode(entry.getValue().getAsString());
			searchTypes.add(searchType);
			AppUtils.logInfo(entry.getKey());
			AppUtils.logInfo(entry.getValue().getAsString());
		}

		return searchTypes;
	}

	public static List<CountryCode> loadCountryCodes(Context context) {
		String jsonCountryCodes = AssetReader.readAssetFile(context,
				"countryCode.json");
		// Only an "en" locale reads Code_EN; every other language falls back to Code_CN.
		if ("en".equals(context.getResources().getConfiguration().locale
				.getLanguage())) {
			return parseCountryCodes(jsonCountryCodes,
					"Code_EN");
		}else{
			return parseCountryCodes(jsonCountryCodes,
					"Code_CN");
		}
	}

	public static List<DealSearchType> loadDealSearchTypes(Context context) {
		// Read from provinces.json with the same language keys as the country-code file.
		String jsonSearchTypes = AssetReader.readAssetFile(context,
				"provinces.json");
		if ("en".equals(context.getResources().getConfiguration().locale
				.getLanguage())) {
			return parseDealSearchTypes(jsonSearchTypes,
					"Code_EN");
		}else{
			return parseDealSearchTypes(jsonSearchTypes,
					"Code_CN");
		}
	}

	/**
	 * Same mapping as showNetworkError, but it uses the application context so callers without an
	 * Activity can show it.
	 */
	public static void showNetworkErrorDefault(String errorClass) {
		if (StringUtil.isEmpty(errorClass)) {
			return;
		}

		if (errorClass.equals(ConnectTimeoutException.class.getName())) {
			showToast(
					CommonHelper.getAppString("R.string.net_time_out"),
					PurseApplication.getInstance().getAppContext());
		} else if (errorClass
				.equals(SocketTimeoutException.class.getName())) {
			showToast(
					CommonHelper.getAppString("R.string.net_time_out"),
					PurseApplication.getInstance().getAppContext());
		} else if (errorClass
				.equals(HttpHostConnectException.class.getName())) {
			showToast(
					CommonHelper.getAppString("R.string.net_no"),
					PurseApplication.getInstance().getAppContext());
		} else {
			showToast(
					CommonHelper.getAppString("R.string.net_error"),
					PurseApplication.getInstance().getAppContext());
		}
	}

	public void startWarnService() {
		// The intent is kept in a field so stopWarnService can stop this service; a second start
		// replaces it with an equal intent.
		serviceIntent = new Intent(PurseApplication.getInstance(),
				WarnService.class);
		PurseApplication.getInstance().startService(serviceIntent);
		AppUtils.logDebug("startService");
	}

	public void stopWarnService() {

		AppUtils.logDebug("stopService");
		// Calling stop before any start does nothing because the field is still null.
		if (serviceIntent != null)
			PurseApplication.getInstance().stopService(serviceIntent);
	}
}
