/*
 * Keeps the gesture lock in preferences under three keys: the pattern as comma-joined dot indexes,
 * an enabled flag that defaults to false, and a show-track flag that defaults to true. A pattern
 * counts as set whenever its stored string is non-empty, whatever the enabled flag holds. Several
 * methods are plain aliases of others.
 */
package com.welsalia.purse.lock.manager;

import android.content.Context;

import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

/**
 * 手势密码的本地存储：图案(点的序号)、是否启用、是否显示轨迹。
 * 启用与否另有页面自己维护的"isLock"首选项，两者由调用方一起设置。
 */
public class LockManager {

	/** 图案的点序号，逗号分隔 */
	private static final String KEY_PATTERN = "lockPattern";
	/** 手势密码是否启用 */
	private static final String KEY_ENABLED = "lockEnabled";
	/** 绘制时是否显示轨迹，默认显示 */
	private static final String KEY_SHOW_TRACK = "lockShowTrack";

	/**
	 * 是否已保存手势图案
	 */
	public static boolean isLockSet(Context context) {
		// clearPattern stores an empty string, which this treats as no pattern.
		return !StringUtil.isEmpty(PreferenceUtils.getString2(context, KEY_PATTERN));
	}

	/** 同isLockSet */
	public static boolean hasLockPattern(Context context) {
		return isLockSet(context);
	}

	/**
	 * 保存的图案，未设置时为空数组
	 */
	public static int[] getLockIndexes(Context context) {
		String pattern = PreferenceUtils.getString2(context, KEY_PATTERN);
		if (StringUtil.isEmpty(pattern)) {
			return new int[0];
		}
		// For example, "0,4,8" splits into three parts and gives {0, 4, 8}; a part that is not a
		// number makes parseInt throw NumberFormatException.
		String[] items = pattern.split(",");
		int[] indexes = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			indexes[i] = Integer.parseInt(items[i]);
		}
		return indexes;
	}

	public static void savePattern(Context context, int[] indexes) {
		// Joins the indexes with commas and no trailing separator, the format getLockIndexes
		// parses: {2, 5, 8} becomes "2,5,8", and an empty array stores an empty string, which
		// reads back as no pattern.
		StringBuilder pattern = new StringBuilder();
		for (int i = 0; i < indexes.length; i++) {
			if (i > 0) {
				pattern.append(",");
			}
			pattern.append(indexes[i]);
		}
		PreferenceUtils.putString(context, KEY_PATTERN, pattern.toString());
	}

	public static void clearPattern(Context context) {
		PreferenceUtils.putString(context, KEY_PATTERN, "");
	}

	/**
	 * 清除图案并恢复启用状态与轨迹选项的默认值
	 */
	public static void clearLock(Context context) {
		clearPattern(context);
		setLockEnabled(context, false);
		// Track visibility returns to true, the same value isShowTrack gives when the key was
		// never written.
		setLockOption(context, true);
	}

	/** 同clearLock */
	public static void resetLock(Context context) {
		clearLock(context);
	}

	public static boolean isLockEnabled(Context context) {
		// Gives false when the key was never written.
		return PreferenceUtils.getBoolean2(null, context, KEY_ENABLED, false);
	}

	public static void setLockEnabled(Context context, boolean enabled) {
		PreferenceUtils.putBoolean(null, context, KEY_ENABLED, enabled);
	}

	/** 同setLockEnabled */
	public static void setLockState(Context context, boolean enabled) {
		setLockEnabled(context, enabled);
	}

	/**
	 * 保存"显示轨迹"选项
	 */
	public static void setLockOption(Context context, boolean showTrack) {
		PreferenceUtils.putBoolean(null, context, KEY_SHOW_TRACK, showTrack);
	}

	public static boolean isShowTrack(Context context) {
		return PreferenceUtils.getBoolean2(null, context, KEY_SHOW_TRACK, true);
	}

	/** 同isShowTrack */
	public static boolean isTrackVisible(Context context) {
		return isShowTrack(context);
	}
}
