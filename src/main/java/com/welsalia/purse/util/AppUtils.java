package com.welsalia.purse.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.tools.jlog.JLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Timer;

public class AppUtils {
	/**
	 * Public and null until the first isBankSupported call fills it.
	 */
	public static HashMap<String, String> bankNames;

	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getMonthOf(String dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

		// The deprecated Date(year, month, day) counts years from 1900, so the fallback used when
		// parsing fails is 1 January 1900.
		Date date = parseDate(sdf, dateTime, new Date(0, 0, 1));

		// getMonth is zero-based, so a March value returns 2.
		return date.getMonth();
	}

	public static int getMonthOffset(String dateTime, int offset) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

		Date date = parseDate(sdf, dateTime, new Date(0, 0, 1));
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, offset);

		// Unlike getMonthOf, this adds 1 for a one-based month; Calendar carries across years, so
		// a November value with offset 3 gives 2.
		return calendar.getTime().getMonth() + 1;
	}

	public static PackageInfo getPackageInfo2(Context context,
			String packagePath) {
		PackageInfo info = null;
		PackageManager pm = context.getPackageManager();

		// An empty path reads this app's own package; any other path is read as an archive file,
		// and null is returned if either lookup fails.
		try {
			if (StringUtil.isEmpty(packagePath)) {
				info = pm.getPackageInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
			} else {
				info = pm.getPackageArchiveInfo(packagePath,
						PackageManager.GET_META_DATA);
			}
		} catch (PackageManager.NameNotFoundException e) {
			logError(e);
		} catch (Exception e) {
			logError(e);
		}

		return info;
	}

	public static PackageInfo getPackageInfo(Context context, String packagePath) {
		return getPackageInfo2(context, packagePath);
	}

	public static String getImageMimeType(byte[] buffer) {
		String imgType = getImageType(buffer);
		// A null or unrecognised type from getImageType falls through to
		// "application/octet-stream".
		String mimeType = "JPG".equals(imgType) ? "image/jpeg" : "GIF"
				.equals(imgType) ? "image/gif" : "PNG".equals(imgType)
				? "image/png" : "BMP".equals(imgType) ? "image/bmp"
						: "application/octet-stream";
		return mimeType;
	}

	public static String getImageType(byte[] buffer) {
		String type = null;
		// Needs at least 10 bytes because the last check reads index 9; shorter or null input
		// gives null. The checks compare fixed byte values at fixed offsets in order, and the
		// first match wins.
		if (buffer != null && buffer.length >= 10) {
			if (buffer[0] == 71 && buffer[1] == 73 && buffer[2] == 70) {
				type = "GIF";
			} else if (buffer[1] == 80 && buffer[2] == 78 && buffer[3] == 71) {
				type = "PNG";
			} else if (buffer[6] == 74 && buffer[7] == 70 && buffer[8] == 73
					&& buffer[9] == 70) {
				type = "JPG";
			} else if (buffer[0] == 66 && buffer[1] == 77) {
				type = "BMP";
			}
		}

		return type;
	}

	public static String getDeviceCode() {
		// The result is "35" plus one digit per Build field, each the last decimal digit of that
		// field's length, 15 characters in all; a MODEL of length 12 contributes '2'.
		String deviceCode = "35";
		deviceCode += Build.BOARD.length() % 10;
		deviceCode += Build.BRAND.length() % 10;
		deviceCode += Build.CPU_ABI.length() % 10;
		deviceCode += Build.DEVICE.length() % 10;
		deviceCode += Build.DISPLAY.length() % 10;
		deviceCode += Build.HOST.length() % 10;
		deviceCode += Build.ID.length() % 10;
		deviceCode += Build.MANUFACTURER.length() % 10;
		deviceCode += Build.MODEL.length() % 10;
		deviceCode += Build.PRODUCT.length() % 10;
		deviceCode += Build.TAGS.length() % 10;
		deviceCode += Build.TYPE.length() % 10;
		deviceCode += Build.USER.length() % 10;

		return deviceCode;
	}

	public static int getDisplayWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 当前天加上传数的后一天
	 */
	public static String getDateOffset(int offset) {
		// Works from the current time; a negative offset moves backwards, and the result is
		// formatted as yyyy.MM.dd.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		Date date = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, offset);
		date = calendar.getTime();

		return sdf.format(date);
	}

	public static String getDateOffset(String date, int offset) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		// Input that fails to parse is shifted from the 1900 fallback date, not rejected.
		Date act = parseDate(sdf, date, new Date(0, 0, 1));

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(act);
		// Calendar.add carries over month and year ends, so the last day of a month plus 1 is the
		// first of the next.
		calendar.add(Calendar.DATE, offset);

		return sdf.format(calendar.getTime());
	}

	public static String getDeviceId2(Context context) {
		String deviceId = "0";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId can return null, which is passed on; any exception, such as a missing
			// service or permission, leaves "0".
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
		}

		return deviceId;
	}

	public static String getSubscriberId2(Context context) {
		String subscriberId = "0";

		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			subscriberId = tm.getSubscriberId();
		} catch (Exception e) {
		}

		return subscriberId;
	}

	public static String getDeviceSign(Context context) {
		StringBuilder builder = new StringBuilder();
		// StringBuilder appends a null part as the text "null", so a missing id or MAC still
		// yields a hash.
		builder.append(getDeviceId2(context));
		builder.append(getMacAddress2(context));
		builder.append(getDeviceCode());
		return CryptoUtils.md5(builder.toString());
	}

	public static String getClientId(Context context) {
		return getDeviceSign(context);
	}

	public static void checkSignature(final Context context, PurseApplication app) {
		// On mismatch the warning text casts context to BaseActivity, and that cast runs even when
		// logging is off, so the context passed here must be a BaseActivity whenever the check
		// fails.
		String signInfo = KeyUtils.getSignInfo(context);
		if (!signInfo.equals(getSignatureHash(context))) {
			logWarn("signInfo=" + ((BaseActivity) context).getSignInfo()
					+ "____is error");

			app.exitApp(true);
		}
	}

	/**
	 * Static, so the pending Timer and its task, which hold the context and field, live until they
	 * fire or a later call cancels them.
	 */
	private static Timer keyboardTimer;

	/**
	 * Hides the soft keyboard after a short delay.
	 */
	public static void hideKeyboardLater(EditText text, Context context) {
		// The hide runs 100 ms later on a Timer thread; one Timer is kept and the previous one cancelled.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		keyboardTimer = new Timer();
		keyboardTimer.schedule(new HideKeyboardTask(context, text), 100L);
	}

	public static String getMacAddress2(Context context) {
		String address = "0";
		try {
			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm.getConnectionInfo();
			// A null WifiManager or info throws inside the try, so the method prints the trace and
			// keeps "0".
			address = info.getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return address;
	}

	public static int getNetworkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable()) {
				// Returns a ConnectivityManager type constant; -1 covers no active network, an
				// unavailable one, and any exception.
				return ni.getType();
			}
		} catch (Exception e) {
		}

		return -1;
	}

	public static boolean isNetworkAvailable(Context context) {
		if (isConnected(context)) {
			return true;
		}
		// This debug line is the only difference from isConnected.
		logDebug("当前网络不可用~");
		return false;
	}

	public static boolean isConnected(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			return ni != null && ni.isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	public static String getIpAddress(Context context) {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> ipAddr = intf.getInetAddresses(); ipAddr
						.hasMoreElements();) {

					InetAddress inetAddress = ipAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}

		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "127.0.0.1";
	}

	public static boolean isBankSupported(String bankCode) {
		// Filled on the first call only; lookup is by exact, case-sensitive code, so any other
		// code, including null, returns false.
		if (bankNames == null) {
			bankNames = new HashMap<String, String>();
			bankNames.put("ABC", "农业银行");
			bankNames.put("BOC", "中国银行");
			bankNames.put("BCOM", "交通银行");
			bankNames.put("SPDB", "浦发银行");
			bankNames.put("ECITIC", "中信银行");
			bankNames.put("GDB", "广发银行");
			bankNames.put("CMBC", "民生银行");
			bankNames.put("CIB", "兴业银行");
			bankNames.put("PAB", "平安银行");
			bankNames.put("SPABANK", "平安银行");
			bankNames.put("CEBB", "光大银行");
			bankNames.put("PSBC", "邮政储蓄银行");
			bankNames.put("CCB", "建设银行");
			bankNames.put("ICBC", "工商银行");
		}

		return bankNames.get(bankCode) != null;
	}

	public static String getLanguageCode(Context context) {
		String language = context.getResources().getConfiguration().locale
				.getLanguage();

		// Only a language ending in "zh" maps to "zh"; every other locale maps to "en".
		return language.endsWith("zh") ? "zh" : "en";
	}

	public static String formatDateTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A null date is formatted as the 1900 fallback.
		date = date == null ? new Date(0, 0, 1) : date;

		return sdf.format(date);
	}

	public static Date parseDate(SimpleDateFormat sdf, String _date,
			Date defDate) {
		try {
			// On ParseException the caller's default is returned unchanged; DateFormat.parse reads
			// from the start and may ignore trailing text.
			defDate = sdf.parse(_date);
		} catch (ParseException e) {
		}

		return defDate;
	}

	public static String getAccount() {
		try {
			PurseApplication app = PurseApplication.getInstance();
			// Any exception, such as a missing application instance, gives "".
			String account = PreferenceUtils.getString2(
					app.getApplicationContext(), "account");
			return account;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getAccountId() {
		try {
			PurseApplication app = PurseApplication.getInstance();
			return PreferenceUtils.getString2(app.getApplicationContext(),
					"accountId");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static void logVerbose(String message) {
		// Both conditions gate every level below in the same way.
		if (!StringUtil.isEmpty(message) && AppFlags.isRefreshing) {
			Log.v("WalletApp", message);
		}
	}

	public static void logDebug(String message) {
		if (!StringUtil.isEmpty(message) && AppFlags.isRefreshing) {
			Log.d("WalletApp", message);
		}
	}

	public static void log(String message) {
		logDebug(message);
	}

	public static void logInfo(String message) {
		if (!StringUtil.isEmpty(message) && AppFlags.isRefreshing) {
			Log.i("WalletApp", message);
		}
	}

	public static void logWarn(String message) {
		if (!StringUtil.isEmpty(message) && AppFlags.isRefreshing) {
			Log.w("WalletApp", message);
		}
	}

	public static void logWarn(String tag, String message) {
		if (!StringUtil.isEmpty(message) && AppFlags.isRefreshing) {
			Log.w(tag, message);
		}
	}

	public static void logError(String message) {
		if (!StringUtil.isEmpty(message) && AppFlags.isRefreshing) {
			Log.e("WalletApp", message);
		}
	}

	public static void logError(String tag, String message) {
		if (!StringUtil.isEmpty(message) && AppFlags.isRefreshing) {
			Log.e(tag, message);
		}
	}

	public static void logErrorMessage(String message) {
		logError(message);
	}

	public static void logError(Exception e) {
		buildExceptionLog("WalletApp", e);
	}

	public static void logException(Exception e) {
		buildExceptionLog("WalletApp", e);
	}

	public static void logException(String tag, Exception e) {
		buildExceptionLog(tag, e);
	}

	public static void logJson(String json) {
		if (!StringUtil.isEmpty(json) && AppFlags.isRefreshing) {
			JLog.json(json);
		}
	}

	public static String getSignatureHash(Context context) {
		String sign;
		try {
			String package_name = context.getPackageName();

			PackageInfo pack = context.getPackageManager().getPackageInfo(
					package_name, PackageManager.GET_SIGNATURES);
			// Hashes the first signing certificate twice with md5; any failure yields "".
			sign = CryptoUtils.md5(CryptoUtils.md5(pack.signatures[0].toCharsString()));
		} catch (Exception e) {
			e.printStackTrace();
			sign = "";
		}
		return sign;
	}

	public static void buildExceptionLog(String logTag, Exception e) {
		if (e != null) {
			StringBuilder errors = new StringBuilder();

			// Builds one brace block per stack frame, with a comma after every block except the
			// last, then logs the whole string through the gated logError(tag, message).
			errors.append("{Cause:" + e.getCause());
			errors.append(",Message:" + e.getMessage());

			StackTraceElement[] stacks = e.getStackTrace();
			if (stacks != null && stacks.length > 0) {
				errors.append(",stack:[");
				int i = 0;
				for (StackTraceElement stack : stacks) {
					errors.append("{ClassName:" + stack.getClassName());
					errors.append(",FileName:" + stack.getFileName());
					errors.append(",LineNumber:" + stack.getLineNumber());
					errors.append(",MethodName:" + stack.getMethodName());
					errors.append("TraceElement:" + stack.toString());

					if (i < stacks.length - 1) {
						errors.append("},");
					} else {
						errors.append("}");
					}

					i++;
				}

			}
			errors.append("}");
			logError(logTag, errors.toString());
		}
	}
}
