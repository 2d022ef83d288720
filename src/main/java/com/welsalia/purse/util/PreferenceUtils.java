/*
 * Reads and writes SharedPreferences in private mode, in a named file or, when the name is empty,
 * in a default file. putString stores strings Base64-encoded and getString2 decodes them, so a
 * value must be written and read through this pair. putObject turns objects into text by Java
 * serialization, URL encoding and Base64, and getObject reverses those steps. Booleans and ints
 * are stored plainly through getEditor and read back with getBoolean2, getBoolean3 and getInt2.
 */
package com.welsalia.purse.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * SharedPreferences存取
 * 
 */
public class PreferenceUtils {

	public static int getInt2(String filename, Context context, String key) {
		return getPrefs(context, Context.MODE_PRIVATE, filename).getInt(key, 0);
	}

	private static SharedPreferences getPrefs(Context context, int mode,
			String filename) {
		// An empty filename selects the default file, the same file that the string and object
		// helpers always use.
		if (StringUtil.isEmpty(filename)) {
			return context.getSharedPreferences("WelsaliaPurse",
					mode);
		} else {
			return context.getSharedPreferences(filename, mode);
		}
	}

	public static Object getObject(String key, Context context) {
		Object t = null;
		String encoded = context.getSharedPreferences("WelsaliaPurse",
				Context.MODE_PRIVATE).getString(key, "");
		// When the key is absent, getString returns the very "" literal passed as its default, so
		// decoding is skipped.
		if (encoded != "") {
			ObjectInputStream ois = null;
			ByteArrayInputStream bais = null;
			try {
				// Undoes putObject in reverse order: Base64 decode, then URL decode, then
				// re-encode as ISO-8859-1 so that each char maps back to exactly one serialized
				// byte.
				String redStr = URLDecoder.decode(Base64.decode(encoded),
						"UTF-8");
				bais = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
				ois = new ObjectInputStream(bais);
				// Any decoding or deserialization failure is printed and leaves the result null.
				t = ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (ois != null)
						ois.close();
					if (bais != null)
						bais.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return t;

	}

	/**
	 * 保存数据
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            保存的key
	 * @param value
	 *            保存的字符串内容值
	 */
	public static void putString(Context context, String key, String value) {
		// 步骤1：获取SharedPreferences
		SharedPreferences settings = context.getSharedPreferences(
				"WelsaliaPurse", Context.MODE_PRIVATE);
		// 步骤2：通过SharedPreferences.edit()获取SharedPreferences.Editor对象
		SharedPreferences.Editor editor = settings.edit();
		String encoded = "";
		try {
			// If encoding throws, an empty string is stored, and getString2 later reads it as no
			// value.
			encoded = Base64.encode(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 步骤3：将获取过来的值放入文件
		editor.putString(key, encoded);
		// 步骤4：提交
		editor.commit();
	}

	public static void putObject(String key, Object value, Context context) {
		// 步骤1：获取SharedPreferences
		SharedPreferences settings = context.getSharedPreferences(
				"WelsaliaPurse", Context.MODE_PRIVATE);
		// 步骤2：通过SharedPreferences.edit()获取SharedPreferences.Editor对象
		SharedPreferences.Editor editor = settings.edit();
		ObjectOutputStream oos = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			// ISO-8859-1 maps every byte to one char, so the binary serialized form survives as
			// text. URL encoding then makes it ASCII before Base64.encode, which takes a String
			// here.
			String redStr = URLEncoder.encode(
					baos.toString("ISO-8859-1"), "UTF-8");
			String encoded = Base64.encode(redStr);
			// 步骤3：将获取过来的值放入文件
			editor.putString(key, encoded);
			// 步骤4：提交
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				oos.close();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取保存的数据
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            获取的key
	 * @return String 获取的字符串内容值
	 */
	public static String getString2(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(
				"WelsaliaPurse", Context.MODE_PRIVATE);
		String value = settings.getString(key, "");
		// A missing key and a stored empty string both return "" without decoding.
		if ("".equals(settings.getString(key, ""))) {
			value = "";
		} else {
			try {
				// On a decode failure the raw stored text is returned.
				value = Base64.decode(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	public static String getString(Context context, String key) {
		// Delegates to getString2, so the value is Base64-decoded.
		return getString2(context, key);
	}

	/**
	 * boolean值保存<br>
	 * 保存到指定文件
	 * 
	 * @param filename
	 *            文件名(为null时表示保存到默认文件中)
	 * @param context
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putBoolean(String filename, Context context,
			String key, boolean value) {
		SharedPreferences.Editor edit = getEditor(context, filename);
		edit.putBoolean(key, value);
		// commit writes synchronously and returns whether the write succeeded.
		return edit.commit();
	}

	/**
	 * int值保存
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putInt(String filename, Context context, String key,
			int value) {
		SharedPreferences.Editor edit = getEditor(context, filename);
		edit.putInt(key, value);
		return edit.commit();
	}

	private static SharedPreferences.Editor getEditor(Context context,
			String filename) {
		// Both put helpers go through getPrefs, so the empty-filename rule applies to them as
		// well.
		return getPrefs(context, Context.MODE_PRIVATE, filename).edit();
	}

	public static boolean getBoolean3(String filename, Context context,
			String key) {
		return getPrefs(context, Context.MODE_PRIVATE, filename).getBoolean(
				key, false);
	}

	public static boolean getBoolean2(String filename, Context context,
			String key, boolean defValue) {
		return getPrefs(context, Context.MODE_PRIVATE, filename).getBoolean(
				key, defValue);
	}

}
