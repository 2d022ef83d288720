/*
 * Runs one payment for a host app. onCreate parses the order XML from the "xml" extra with tag and
 * builds the screen in code; when PaymentParamValidator rejects the order, it shows a tip whose
 * confirm button returns FAIL. The pay button calls pay, which checks connectivity, shows a
 * blocking loading dialog and posts the extra to PayConstants.PAY_URL on a worker thread; the
 * reply is parsed by parseResult and delivered back on the UI thread. Every exit goes through
 * returnResult, which builds the result XML, starts the caller's named screen and finishes. The
 * paying flag is shared by pay, back handling and the worker callback, so only one request runs at
 * a time.
 */
package com.welsalia.plugin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.plugin.constant.DialogTexts;
import com.welsalia.plugin.constant.DrawableResources;
import com.welsalia.plugin.model.OrderRequest;
import com.welsalia.plugin.model.ResultInfo;
import com.welsalia.plugin.util.HttpsClient;
import com.welsalia.plugin.util.PayConstants;
import com.welsalia.plugin.util.PaymentParamValidator;

import java.io.IOException;
import java.io.InputStream;

/**
 * Entry screen of the payment plugin. It reads the order from the "xml" extra, checks it, pays it
 * through the payment server over HTTPS and hands the result XML (with trade_status SUCCESS,
 * UNPAY when the user cancels, or FAIL) in the "xml" extra to the screen named by the
 * "ActivityName" extra.
 */
public class WelsaliaChannelActivity extends Activity {

	/**
	 * Parsed once in onCreate and then read by buildContentView, parseResult and buildResult, so
	 * none of them may run before onCreate has set it.
	 */
	private OrderRequest orderRequest;

	private ProgressDialog loadingDialog;

	/**
	 * True from the start of a request until its result is delivered on the UI thread; while set,
	 * a second pay tap, back and cancel all do nothing.
	 */
	private boolean paying = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Parsed before the view is built because buildContentView reads the product name, order
		// number and amount; a missing extra gives an order whose fields are all null, since tag
		// returns null for null input.
		orderRequest = parseOrder(getIntent().getStringExtra("xml"));
		setContentView(buildContentView());
		// The screen stays up behind the tip, and only the tip's confirm button ends it, with FAIL
		// and the validator's error code as both code and message.
		if (!PaymentParamValidator.validate(orderRequest)) {
			showTip(PaymentParamValidator.errorCode, true);
		}
	}

	@Override
	public void onBackPressed() {
		// While a request runs, back is ignored so the caller gets that request's result;
		// otherwise the user leaves with UNPAY carrying the order's own number and amount.
		if (!paying) {
			returnResult(buildResult("UNPAY", "UNPAY", DialogTexts.cancelText));
		}
	}

	private View buildContentView() {
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		// loadDrawable returns null for a missing picture, which leaves the view without a
		// background instead of failing.
		content.setBackgroundDrawable(loadDrawable(DrawableResources.bgImage));

		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setBackgroundDrawable(loadDrawable(DrawableResources.topTitleBgImage));
		ImageView back = new ImageView(this);
		back.setImageDrawable(loadDrawable(DrawableResources.backImage));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow goes through the same path as the system back key, so it is also
				// ignored while paying.
				onBackPressed();
			}
		});
		ImageView logo = new ImageView(this);
		logo.setImageDrawable(loadDrawable(DrawableResources.logoImage));
		titleBar.addView(back);
		titleBar.addView(logo);
		content.addView(titleBar);

		TextView orderText = new TextView(this);
		orderText.setBackgroundDrawable(loadDrawable(DrawableResources.detailImage));
		// Three lines: product name, order number, and the amount after a yuan sign; a null field
		// shows as the text null.
		orderText.setText(orderRequest.getProductName() + "\n" + orderRequest.getOrderNo() + "\n¥"
				+ orderRequest.getOrderAmount());
		content.addView(orderText);

		Button payButton = new Button(this);
		payButton.setText(DialogTexts.confirmText);
		payButton.setBackgroundDrawable(loadDrawable(DrawableResources.btnBgNormalImage));
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
		content.addView(payButton);

		Button cancelButton = new Button(this);
		cancelButton.setText(DialogTexts.cancelText);
		cancelButton.setBackgroundDrawable(loadDrawable(DrawableResources.btnBlackTrueImage));
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel is the same as back: UNPAY unless a request is running.
				onBackPressed();
			}
		});
		content.addView(cancelButton);
		return content;
	}

	/**
	 * The plugin has no res/ of its own: its pictures are read from the class path.
	 */
	private Drawable loadDrawable(String path) {
		// A path without a leading slash resolves against this class's package; a missing resource
		// yields null rather than an exception.
		InputStream in = WelsaliaChannelActivity.class.getResourceAsStream(path);
		if (in == null) {
			return null;
		}
		try {
			// The finally block closes the stream whether decoding returns a drawable, returns
			// null or throws.
			return Drawable.createFromStream(in, path);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void pay() {
		// Stops a second tap from starting another request while the first is still running.
		if (paying) {
			return;
		}
		// With no connection only a non-failing tip appears, so the user stays on the screen and
		// can tap pay again.
		if (!isNetworkAvailable()) {
			showTip(DialogTexts.noNetworkText, false);
			return;
		}
		paying = true;
		// Indeterminate and not cancelable, so the dialog blocks the screen until the worker
		// reports back.
		loadingDialog = ProgressDialog.show(this, null, DialogTexts.loadingText, true, false);
		// The original extra is posted unchanged; orderRequest is only used to check the reply.
		final String orderXml = getIntent().getStringExtra("xml");
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultInfo result;
				try {
					// Any exception, from the connection or from parsing, becomes FAIL with code
					// NETWORK_ERROR and the exception's class name as message.
					result = parseResult(HttpsClient.post(PayConstants.PAY_URL, orderXml));
				} catch (Exception e) {
					e.printStackTrace();
					result = buildResult("FAIL", "NETWORK_ERROR", e.getClass().getName());
				}
				final ResultInfo resultInfo = result;
				// The dialog and the activity may only be touched on the UI thread, so the result
				// is handed over there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismiss();
						// Cleared before returnResult, which finishes the activity.
						paying = false;
						returnResult(resultInfo);
					}
				});
			}
		}).start();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * A warm tip with one confirm button; when fail is set the confirm returns a failed result.
	 */
	private void showTip(final String message, final boolean fail) {
		// Not cancelable, so the confirm button is the only way to close it.
		new AlertDialog.Builder(this).setTitle(DialogTexts.warmTipText).setMessage(message)
				.setCancelable(false)
				.setPositiveButton(DialogTexts.confirmText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// A tip without fail only closes and leaves the user on the payment
						// screen.
						if (fail) {
							returnResult(buildResult("FAIL", message, message));
						}
					}
				}).show();
	}

	/**
	 * Each field is read on its own with tag; absent elements stay null, and judging them is left
	 * to PaymentParamValidator.
	 */
	private OrderRequest parseOrder(String xml) {
		OrderRequest order = new OrderRequest();
		order.setMerchantCode(tag(xml, "merchant_code"));
		order.setNotifyUrl(tag(xml, "notify_url"));
		order.setInterfaceVersion(tag(xml, "interface_version"));
		order.setSignType(tag(xml, "sign_type"));
		order.setSign(tag(xml, "sign"));
		order.setOrderNo(tag(xml, "order_no"));
		order.setOrderTime(tag(xml, "order_time"));
		order.setOrderAmount(tag(xml, "order_amount"));
		order.setProductName(tag(xml, "product_name"));
		order.setRedoFlag(tag(xml, "redo_flag"));
		order.setProductCode(tag(xml, "product_code"));
		order.setProductNum(tag(xml, "product_num"));
		order.setProductDesc(tag(xml, "product_desc"));
		order.setExtraReturnParam(tag(xml, "extra_return_param"));
		order.setRemark(tag(xml, "remark"));
		return order;
	}

	/**
	 * A reply for another order, or without a trade status, counts as failed.
	 */
	private ResultInfo parseResult(String xml) {
		ResultInfo result = new ResultInfo();
		result.setResultCode(tag(xml, "result_code"));
		result.setResultMessage(tag(xml, "result_msg"));
		result.setSignType(tag(xml, "sign_type"));
		result.setSign(tag(xml, "sign"));
		result.setOrderNo(tag(xml, "order_no"));
		result.setAmount(tag(xml, "order_amount"));
		result.setStatus(tag(xml, "trade_status"));
		// Example: a request with order_no 1001 and a reply with order_no 1002 and trade_status
		// SUCCESS ends as FAIL; the reply's code, message, order number and amount are kept.
		if (result.getStatus() == null || !orderRequest.getOrderNo().equals(result.getOrderNo())) {
			result.setStatus("FAIL");
		}
		return result;
	}

	/**
	 * Local outcomes (cancel, rejected order, network error) have no reply to take values from, so
	 * they use the request's own order number and amount.
	 */
	private ResultInfo buildResult(String status, String code, String message) {
		ResultInfo result = new ResultInfo();
		result.setResultCode(code);
		result.setResultMessage(message);
		result.setOrderNo(orderRequest.getOrderNo());
		result.setAmount(orderRequest.getOrderAmount());
		result.setStatus(status);
		return result;
	}

	private void returnResult(ResultInfo result) {
		// Each field is placed as held, and a null field becomes the text null.
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><welsalia><response><result_code>"
				+ result.getResultCode() + "</result_code><result_msg>" + result.getResultMessage()
				+ "</result_msg><trade><order_no>" + result.getOrderNo() + "</order_no><order_amount>"
				+ result.getAmount() + "</order_amount><trade_status>" + result.getStatus()
				+ "</trade_status></trade></response></welsalia>";
		String activityName = getIntent().getStringExtra("ActivityName");
		// Without an ActivityName extra no screen is started, but the activity still finishes.
		if (activityName != null) {
			Intent intent = new Intent();
			// The class name is resolved in this app's own package, so the target must be a screen
			// of the same app.
			intent.setClassName(this, activityName);
			intent.putExtra("xml", xml);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Text between <name> and </name>, or null when xml is null or lacks the element.
	 */
	private static String tag(String xml, String name) {
		if (xml == null) {
			return null;
		}
		// Only the first opening tag and the first closing tag count, and the match needs the
		// exact form <name> with no attributes. That is why looking up sign does not pick up
		// sign_type.
		int start = xml.indexOf("<" + name + ">");
		int end = xml.indexOf("</" + name + ">");
		// end < start also covers a missing closing tag, because indexOf then returns -1.
		if (start < 0 || end < start) {
			return null;
		}
		// Skips the opening tag, which is the name length plus two for the brackets. Example: name
		// sign in "<sign>ab</sign>" gives start 0, begin 6 and end 8, so the result is "ab".
		return xml.substring(start + name.length() + 2, end);
	}

}
