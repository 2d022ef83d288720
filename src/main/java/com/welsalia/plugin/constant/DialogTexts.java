/*
 * Holds dialog button, network, loading and tip strings in non-final static fields that any code
 * may reassign.
 */
package com.welsalia.plugin.constant;

public final class DialogTexts {

	public static String cancelText = "取消";

	public static String confirmText = "确定";

	public static String noNetworkText = "当前没有可用网络";

	public static String loadingText = "正在为您加载...";

	public static String warmTipText = "温馨提示";

}
