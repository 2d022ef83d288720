/*
 * Maps each style resource of the app to the integer ID that Android's resource system gives it,
 * so code can pass a style as an int wherever the framework expects one. The class holds only
 * constants, with no methods and no mutable state.
 */
package com.welsalia.purse;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it;
 * if the IDs are regenerated with new values, those classes must be recompiled or they keep the
 * old numbers.
 */
public final class R$style {
    /**
     * Each value uses the packed resource ID layout: the top byte 0x7f marks the application
     * package, the next byte is the resource type, and the low 16 bits are the entry index. Every
     * field here shares the type byte 0x0c, so, for example, AppTheme at 0x7f0c0044 is entry 0x44,
     * that is 68, of that type.
     */
    public static final int ActivityTransparent = 0x7f0c0049;
    public static final int AnimBottom = 0x7f0c003d;
    public static final int AppBaseTheme = 0x7f0c0043;
    public static final int AppTheme = 0x7f0c0044;
    public static final int AppTheme4 = 0x7f0c0045;
    /**
     * All the IDs are plain ints, so passing one where a layout, string or drawable ID is expected
     * still compiles; only the type byte 0x0c marks it as a style. Dialog (entry 0x4a),
     * MyDialogStyleBottom (0x4b) and DialogStyleBottom (0x4e) are separate resources despite their
     * similar names.
     */
    public static final int Dialog = 0x7f0c004a;
    public static final int DialogStyleBottom = 0x7f0c004e;
    public static final int MyDialogStyleBottom = 0x7f0c004b;
    public static final int TextTheme = 0x7f0c0046;
    /**
     * A dot in a style's XML name becomes an underscore in its field name, so an underscored field
     * such as this one may stand for either spelling in the resource files.
     */
    public static final int Theme_UPPay = 0x7f0c0032;
    public static final int Transparent = 0x7f0c0048;
    /**
     * Fields are sorted by name in ASCII order, so every capitalized name comes before the
     * lowercase ones, while the values follow no such order; a style's ID can't be worked out from
     * its neighbours, only read from its own field.
     */
    public static final int activity_item = 0x7f0c006b;
    public static final int add_dialog = 0x7f0c0047;
    public static final int btn_back = 0x7f0c002e;
    public static final int btn_blues = 0x7f0c0069;
    public static final int btn_change = 0x7f0c002f;
    public static final int btn_letter = 0x7f0c0029;
    public static final int btn_letter_empty = 0x7f0c002a;
    public static final int btn_number = 0x7f0c002c;
    public static final int btn_number_back = 0x7f0c002d;
    public static final int btn_red = 0x7f0c006c;
    public static final int btn_submit = 0x7f0c0030;
    public static final int btn_symbol = 0x7f0c002b;
    public static final int can_click_layout = 0x7f0c000a;
    public static final int comm_blue_button = 0x7f0c0016;
    public static final int comm_blue_buttonss = 0x7f0c0019;
    public static final int comm_checkbox = 0x7f0c0020;
    public static final int comm_edittext = 0x7f0c000d;
    public static final int comm_edittext1 = 0x7f0c0011;
    public static final int comm_edittext_new = 0x7f0c0060;
    public static final int comm_edittext_paddingleft15 = 0x7f0c000e;
    public static final int comm_edittext_wrap = 0x7f0c0010;
    public static final int comm_edittextnew = 0x7f0c000f;
    public static final int comm_edittexts = 0x7f0c0012;
    public static final int comm_green_button = 0x7f0c001a;
    public static final int comm_item_button = 0x7f0c0021;
    public static final int comm_item_button1 = 0x7f0c003f;
    public static final int comm_layout_for_edittext = 0x7f0c0009;
    public static final int comm_layout_for_edittext_nomarginTop = 0x7f0c000b;
    public static final int comm_load_dialog = 0x7f0c0001;
    public static final int comm_orange_button = 0x7f0c0018;
    public static final int comm_orange_button1 = 0x7f0c0017;
    public static final int comm_radio = 0x7f0c0026;
    public static final int comm_radiobutton = 0x7f0c0025;
    public static final int comm_red_button = 0x7f0c001b;
    public static final int comm_sendmsg_button = 0x7f0c0022;
    public static final int comm_sendmsg_button1 = 0x7f0c0023;
    public static final int comm_spinner_button = 0x7f0c001c;
    public static final int comm_text_for_edittext = 0x7f0c000c;
    public static final int comm_verifycode_edittext = 0x7f0c0013;
    public static final int comm_verifycode_edittexts = 0x7f0c0014;
    public static final int comm_verifycode_t = 0x7f0c0061;
    public static final int comm_view_border = 0x7f0c001d;
    public static final int comm_view_border_new = 0x7f0c001e;
    public static final int crash_bg_btn = 0x7f0c005f;
    public static final int crash_sure_text = 0x7f0c005e;
    public static final int crash_t = 0x7f0c005d;
    public static final int crash_text = 0x7f0c005c;
    public static final int custom_checkbox = 0x7f0c004c;
    public static final int financial_button = 0x7f0c0033;
    public static final int financial_view_split = 0x7f0c0034;
    public static final int financial_view_split_5 = 0x7f0c0035;
    public static final int financial_view_table_1 = 0x7f0c0037;
    public static final int financial_view_table_2 = 0x7f0c0039;
    public static final int financial_view_table_blue = 0x7f0c0038;
    public static final int financial_view_table_white = 0x7f0c003a;
    public static final int full_image_progressbar = 0x7f0c0063;
    /**
     * height50_Item (entry 0x55) and height50_item (entry 0x53) differ only in the case of one
     * letter and are distinct styles, so a case slip picks the other resource without any compile
     * error.
     */
    public static final int height50_Item = 0x7f0c0055;
    public static final int height50_item = 0x7f0c0053;
    public static final int height50_whtie_item = 0x7f0c0054;
    public static final int index_menu = 0x7f0c003b;
    public static final int index_menu2 = 0x7f0c003c;
    public static final int item_black = 0x7f0c0066;
    public static final int item_content = 0x7f0c0057;
    public static final int item_contents = 0x7f0c0058;
    public static final int item_lightgary = 0x7f0c0067;
    public static final int item_title = 0x7f0c0056;
    public static final int items_lightgary = 0x7f0c0068;
    public static final int login_blue_button = 0x7f0c0027;
    public static final int login_edittext = 0x7f0c0015;
    public static final int login_green_button = 0x7f0c0028;
    public static final int menushow = 0x7f0c0031;
    public static final int newTransfer_Txt1 = 0x7f0c0042;
    public static final int newTransfer_buleTxt = 0x7f0c0041;
    public static final int normal_baclk2_14sp = 0x7f0c0040;
    public static final int normal_baclk_14sp = 0x7f0c003e;
    public static final int popup_animation = 0x7f0c0036;
    public static final int popup_bottom = 0x7f0c006d;
    public static final int progressBarDialog_color = 0x7f0c0003;
    public static final int progressBarHorizontal_color = 0x7f0c0002;
    public static final int pwd_checkbox = 0x7f0c004d;
    public static final int px1_border = 0x7f0c001f;
    public static final int root_style = 0x7f0c005a;
    public static final int sendmsg_button = 0x7f0c0024;
    public static final int set_rly_item = 0x7f0c0062;
    public static final int spitLines = 0x7f0c006a;
    public static final int tab_menu_button = 0x7f0c0005;
    public static final int tab_menu_button_new = 0x7f0c0006;
    public static final int text_black_shadow = 0x7f0c0004;
    /**
     * theme_noTitle holds entry 0, the lowest index in the class; the highest is popup_bottom at
     * 0x6d, that is 109.
     */
    public static final int theme_noTitle = 0x7f0c0000;
    public static final int tips = 0x7f0c0059;
    public static final int title_bules = 0x7f0c0065;
    public static final int title_words = 0x7f0c0064;
    public static final int top_t = 0x7f0c005b;
    public static final int top_title = 0x7f0c0007;
    public static final int top_titles = 0x7f0c0008;
    public static final int white_height50_item = 0x7f0c0050;
    public static final int white_height50_padding15_item = 0x7f0c0051;
    public static final int white_padding10_height45_item = 0x7f0c0052;
    public static final int white_paddingLR10_height50_item = 0x7f0c004f;
}
