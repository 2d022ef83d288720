/*
 * Builds image resource paths by prefixing each file name with drawableDir, which gives absolute
 * classpath-style paths under the package's resource folder.
 */
package com.welsalia.plugin.constant;

public final class DrawableResources {

	/**
	 * This field is not final, but the image constants below are computed once when the class
	 * initializes, so changing it later leaves them pointing at the old folder.
	 */
	public static String drawableDir = "/com/welsalia/plugin/resource/drawable/";

	/**
	 * Each constant is drawableDir followed by a file name, such as welsalia_bg.png, and the
	 * .9.png names are kept exactly as the files are named.
	 */
	public static final String bgImage = drawableDir + "welsalia_bg.png";

	public static final String loadingImage = DrawableResources.drawableDir + "welsalia_loading.png";

	public static final String dialogBgImage = DrawableResources.drawableDir + "welsalia_dialog_bg.9.png";

	public static final String checkboxFalseImage = DrawableResources.drawableDir + "checkbox_false.png";
	
	public static final String checkboxTrueImage = DrawableResources.drawableDir + "checkbox_true.png";
	
	public static final String clearEditImage = DrawableResources.drawableDir + "clear_edit_n.png";
	
	public static final String filterCheckedImage = DrawableResources.drawableDir + "filter_checked.png";

	public static final String backImage = DrawableResources.drawableDir + "img_back.png";
	
	public static final String btnBgNormalImage = DrawableResources.drawableDir + "img_btnbg_n.9.png";
	
	public static final String btnBgPressedImage = DrawableResources.drawableDir + "img_btnbg_p.9.png";
	
	public static final String detailImage = DrawableResources.drawableDir + "img_detail.9.png";
	
	public static final String logoImage = DrawableResources.drawableDir + "img_welsalia_logo.png";
	
	public static final String topTitleBgImage = DrawableResources.drawableDir + "top_title_bg.9.png";
	
	public static final String btnBlackTrueImage = DrawableResources.drawableDir + "btn_black_true.9.png";
	
	public static final String itemClickTrueImage = DrawableResources.drawableDir + "item_click_true.9.png";
	
}
