/*
 * Maps each layout resource name of the com.welsalia.purse app to the int ID that Android's
 * resource system uses to find that layout. Each value follows the Android resource ID scheme and
 * packs three parts. The top byte 0x7f marks the app's own package, the next byte 0x03 is the type
 * byte every entry here shares, and the low 16 bits are the entry index. Indexes start at zero and
 * rise by exactly one per constant, with names in ASCII order, so the constants form a dense table
 * of 342 entries. Every field is a compile-time constant, so Java copies the number into each
 * class that reads it rather than loading it from here at run time.
 */
package com.welsalia.purse;

/**
 * Holds only static constants, so it serves as a namespace of IDs. Code reads a value such as
 * R$layout.activity_main directly and never needs an instance.
 */
public final class R$layout {
    /**
     * First entry, index 0. 0x7f030000 splits into package 0x7f, type 0x03 and entry 0x0000, and
     * equals 2130903040 in decimal, which is the number seen when such an ID is printed or logged
     * as a plain int.
     */
    public static final int actionbar = 0x7f030000;
    /**
     * Index 1. Each following constant adds one to the low half, so the entry index of any field
     * is its value minus 0x7f030000. For example, 0x7f030001 - 0x7f030000 = 1.
     */
    public static final int activity_about = 0x7f030001;
    public static final int activity_account = 0x7f030002;
    public static final int activity_add_bankcard = 0x7f030003;
    public static final int activity_add_bankcard_next = 0x7f030004;
    public static final int activity_add_bankcard_sure = 0x7f030005;
    public static final int activity_addbank = 0x7f030006;
    public static final int activity_addbank_sure = 0x7f030007;
    public static final int activity_addcash = 0x7f030008;
    public static final int activity_addcash_result = 0x7f030009;
    /**
     * 0x0a is the hex digit after 0x09, so the index here is 10, not a jump. Indexes run in hex
     * across the whole list, and a value ending in a letter is simply a count past nine within
     * that digit.
     */
    public static final int activity_advice = 0x7f03000a;
    public static final int activity_agreementactivity = 0x7f03000b;
    public static final int activity_amount = 0x7f03000c;
    public static final int activity_auth_detail = 0x7f03000d;
    public static final int activity_authenticateactivity = 0x7f03000e;
    public static final int activity_authentication = 0x7f03000f;
    public static final int activity_authentication_ed = 0x7f030010;
    public static final int activity_authentication_phone = 0x7f030011;
    public static final int activity_authenticationsuccessactivity = 0x7f030012;
    public static final int activity_bank_auth = 0x7f030013;
    public static final int activity_bankcardinformationactivity = 0x7f030014;
    public static final int activity_bankcardlookoveractivity = 0x7f030015;
    public static final int activity_bankcardphonecheckactivity = 0x7f030016;
    public static final int activity_bankcardproxycancelactivity = 0x7f030017;
    public static final int activity_bankcardsetting = 0x7f030018;
    /**
     * Index 0x19 = 25. The neighbouring activity_bankcardsetting, at index 0x18, shares the first
     * characters of this name but is a separate constant. The longer name sorts after the shorter
     * prefix, so it gets the next number.
     */
    public static final int activity_bankcardsettingsuccessactivity = 0x7f030019;
    public static final int activity_bindandwithholdactivity = 0x7f03001a;
    public static final int activity_binddeleteactivity = 0x7f03001b;
    public static final int activity_capture = 0x7f03001c;
    public static final int activity_changephone = 0x7f03001d;
    public static final int activity_changephone_next = 0x7f03001e;
    public static final int activity_civilbankcard = 0x7f03001f;
    public static final int activity_country_code = 0x7f030020;
    public static final int activity_creadit_select_bank = 0x7f030021;
    public static final int activity_creadit_select_date = 0x7f030022;
    public static final int activity_credit = 0x7f030023;
    public static final int activity_credit_item = 0x7f030024;
    public static final int activity_credit_set = 0x7f030025;
    public static final int activity_deal = 0x7f030026;
    public static final int activity_deal_detail = 0x7f030027;
    public static final int activity_deal_pullrefresh = 0x7f030028;
    /**
     * A name with a _new suffix sorts right after its base name, because the base name ends where
     * the suffix begins. Here activity_deal_pullrefresh is 0x28 and activity_deal_pullrefresh_new
     * is 0x29. Each is its own layout ID, and code must pick one explicitly.
     */
    public static final int activity_deal_pullrefresh_new = 0x7f030029;
    public static final int activity_deletebindbankcard = 0x7f03002a;
    public static final int activity_deletewithholdactivity = 0x7f03002b;
    public static final int activity_earnmoneyactivity = 0x7f03002c;
    public static final int activity_edition = 0x7f03002d;
    /**
     * Names that differ only by a trailing digit get neighbouring but separate IDs: 0x7f03002e
     * here and 0x7f03002f for activity_expire2. Each refers to its own layout, and the two numbers
     * cannot be swapped for one another.
     */
    public static final int activity_expire = 0x7f03002e;
    public static final int activity_expire2 = 0x7f03002f;
    public static final int activity_financial = 0x7f030030;
    public static final int activity_financial_buydetail = 0x7f030031;
    public static final int activity_financial_buylist = 0x7f030032;
    public static final int activity_financial_detail_sub = 0x7f030033;
    /**
     * ASCII order explains where the digit variant sits. '2' (0x32) sorts before '_' (0x5f), so
     * activity_financial_help2 at index 0x35 falls between activity_financial_help at 0x34 and
     * activity_financial_help_list at 0x36.
     */
    public static final int activity_financial_help = 0x7f030034;
    public static final int activity_financial_help2 = 0x7f030035;
    public static final int activity_financial_help_list = 0x7f030036;
    public static final int activity_financial_help_list_item = 0x7f030037;
    public static final int activity_financial_item = 0x7f030038;
    public static final int activity_financial_manager = 0x7f030039;
    public static final int activity_financial_product_buy = 0x7f03003a;
    public static final int activity_financial_product_buy_pay = 0x7f03003b;
    public static final int activity_financial_product_detail = 0x7f03003c;
    public static final int activity_financial_product_item = 0x7f03003d;
    public static final int activity_financial_product_list = 0x7f03003e;
    public static final int activity_financial_profitdetail = 0x7f03003f;
    public static final int activity_financial_profitlist = 0x7f030040;
    public static final int activity_financial_sub_list_item = 0x7f030041;
    public static final int activity_financial_takeout = 0x7f030042;
    public static final int activity_financial_takeout_detail = 0x7f030043;
    public static final int activity_financial_takeout_success = 0x7f030044;
    public static final int activity_financial_takeoutlist = 0x7f030045;
    public static final int activity_financial_top = 0x7f030046;
    /**
     * This entry follows activity_financial_top because, after the shared prefix
     * activity_financial, '_' (0x5f) sorts before 'p' (0x70). The double underscore is part of the
     * name as it stands and must be kept exactly when the constant is referenced.
     */
    public static final int activity_financialproduct__buy_pup_item = 0x7f030047;
    public static final int activity_flow_recharge = 0x7f030048;
    public static final int activity_flow_recharge2 = 0x7f030049;
    public static final int activity_flow_recharge3 = 0x7f03004a;
    public static final int activity_flow_recharge_success = 0x7f03004b;
    public static final int activity_forigenbankcard = 0x7f03004c;
    public static final int activity_forigenbankcardnext = 0x7f03004d;
    public static final int activity_gateway_pay = 0x7f03004e;
    public static final int activity_gesture_lock_login = 0x7f03004f;
    public static final int activity_gesture_lock_manager = 0x7f030050;
    public static final int activity_gesture_lock_setting = 0x7f030051;
    public static final int activity_getcash = 0x7f030052;
    public static final int activity_getcash_new = 0x7f030053;
    public static final int activity_getcash_sure = 0x7f030054;
    public static final int activity_getcash_sure_new = 0x7f030055;
    public static final int activity_getcash_sure_next = 0x7f030056;
    public static final int activity_identityinformationactivity = 0x7f030057;
    public static final int activity_index = 0x7f030058;
    /**
     * Index 0x59 = 89, one past activity_index at 0x58. A name that is a prefix of another always
     * sorts first, so the shorter name takes the lower index, and the two stay distinct layouts.
     */
    public static final int activity_indexactivity = 0x7f030059;
    public static final int activity_inviteindexactivity = 0x7f03005a;
    public static final int activity_isrealnameverifyactivity = 0x7f03005b;
    public static final int activity_load = 0x7f03005c;
    public static final int activity_login = 0x7f03005d;
    public static final int activity_logincheck_next = 0x7f03005e;
    public static final int activity_loginpwd_idcard = 0x7f03005f;
    public static final int activity_loginpwd_idcard_new = 0x7f030060;
    public static final int activity_loginpwd_next = 0x7f030061;
    public static final int activity_loginpwd_next_new = 0x7f030062;
    /**
     * Index 0x63 = 99. This is a different constant from activitys_main further down, even though
     * the names differ by a single letter. Code that refers to either must use the exact name,
     * because the values, 0x7f030063 and 0x7f0300e6, are unrelated.
     */
    public static final int activity_main = 0x7f030063;
    public static final int activity_my = 0x7f030064;
    public static final int activity_my_bankcard = 0x7f030065;
    public static final int activity_my_red = 0x7f030066;
    public static final int activity_my_redpacket = 0x7f030067;
    public static final int activity_myincomeactivity = 0x7f030068;
    public static final int activity_myinviterecordactivity = 0x7f030069;
    public static final int activity_new_about = 0x7f03006a;
    public static final int activity_new_auth = 0x7f03006b;
    public static final int activity_newtransfer = 0x7f03006c;
    public static final int activity_newtransfer_bank = 0x7f03006d;
    public static final int activity_newtransfer_detail = 0x7f03006e;
    public static final int activity_newtransfer_list = 0x7f03006f;
    public static final int activity_newtransfer_list_item = 0x7f030070;
    public static final int activity_newtransfer_no_accout = 0x7f030071;
    public static final int activity_newtransfer_zhb = 0x7f030072;
    public static final int activity_newtransferbank_sure = 0x7f030073;
    public static final int activity_newtransferforeign = 0x7f030074;
    public static final int activity_newtransferforeign_next = 0x7f030075;
    public static final int activity_newtransferforeignbank_sure = 0x7f030076;
    public static final int activity_notice_detail = 0x7f030077;
    public static final int activity_notice_list = 0x7f030078;
    public static final int activity_online_banking = 0x7f030079;
    public static final int activity_open_payqrcode = 0x7f03007a;
    public static final int activity_open_red = 0x7f03007b;
    public static final int activity_password_card = 0x7f03007c;
    public static final int activity_payqrcode = 0x7f03007d;
    public static final int activity_payqrcode_result = 0x7f03007e;
    public static final int activity_payvalidate = 0x7f03007f;
    public static final int activity_phone_recharge = 0x7f030080;
    public static final int activity_phone_recharge3 = 0x7f030081;
    public static final int activity_phone_recharge_activity2 = 0x7f030082;
    public static final int activity_phonecheckactivity = 0x7f030083;
    public static final int activity_play_success = 0x7f030084;
    /**
     * Index 0x85 = 133. Together with activity_play_success at 0x84, this shows again that a
     * trailing digit places a name right after its base name when nothing else shares that prefix.
     */
    public static final int activity_play_success2 = 0x7f030085;
    public static final int activity_protocol = 0x7f030086;
    public static final int activity_pwd_manager = 0x7f030087;
    public static final int activity_qqrecharge = 0x7f030088;
    public static final int activity_qqrecharge2 = 0x7f030089;
    public static final int activity_qqrecharge3 = 0x7f03008a;
    public static final int activity_qqrecharge_number = 0x7f03008b;
    public static final int activity_qqrecharge_success = 0x7f03008c;
    public static final int activity_qqrecharge_time = 0x7f03008d;
    public static final int activity_qrcode_bus_pay = 0x7f03008e;
    public static final int activity_qrcodepay = 0x7f03008f;
    public static final int activity_qrcodepay_sure = 0x7f030090;
    public static final int activity_quickauthentication = 0x7f030091;
    public static final int activity_re_bindcard = 0x7f030092;
    public static final int activity_realnameauth_sure = 0x7f030093;
    public static final int activity_realnameauthentication = 0x7f030094;
    public static final int activity_realnameauthenticationnext = 0x7f030095;
    public static final int activity_realnameauthinfo = 0x7f030096;
    public static final int activity_receive_cash = 0x7f030097;
    public static final int activity_red = 0x7f030098;
    public static final int activity_red_detailed_rule = 0x7f030099;
    public static final int activity_red_details = 0x7f03009a;
    public static final int activity_red_open_over = 0x7f03009b;
    public static final int activity_red_rule = 0x7f03009c;
    public static final int activity_redpacketsetamount = 0x7f03009d;
    public static final int activity_register = 0x7f03009e;
    public static final int activity_register_agreement = 0x7f03009f;
    public static final int activity_register_code = 0x7f0300a0;
    public static final int activity_register_next = 0x7f0300a1;
    public static final int activity_register_result = 0x7f0300a2;
    public static final int activity_reserved_information = 0x7f0300a3;
    public static final int activity_resetloginpwd = 0x7f0300a4;
    public static final int activity_resetloginpwd_new = 0x7f0300a5;
    public static final int activity_resetpaypwd = 0x7f0300a6;
    public static final int activity_scan_show = 0x7f0300a7;
    public static final int activity_scanbuspay = 0x7f0300a8;
    public static final int activity_scanpay = 0x7f0300a9;
    public static final int activity_scanpaydialog = 0x7f0300aa;
    /**
     * Index 0xab = 171. The name is used as it stands, and its place comes from plain character
     * order: "sc" sorts after "sa" and before "se", so it lies between activity_scanpaydialog and
     * activity_searchloginpwd.
     */
    public static final int activity_sceure_center = 0x7f0300ab;
    public static final int activity_searchloginpwd = 0x7f0300ac;
    public static final int activity_searchloginpwd_new = 0x7f0300ad;
    public static final int activity_searchpaypwd = 0x7f0300ae;
    public static final int activity_select_background = 0x7f0300af;
    public static final int activity_select_content = 0x7f0300b0;
    public static final int activity_select_place = 0x7f0300b1;
    public static final int activity_select_time = 0x7f0300b2;
    public static final int activity_select_vehicle = 0x7f0300b3;
    public static final int activity_selectlist = 0x7f0300b4;
    public static final int activity_send_red_person = 0x7f0300b5;
    public static final int activity_set_group_red_amount = 0x7f0300b6;
    public static final int activity_set_red_amount = 0x7f0300b7;
    public static final int activity_set_red_sendee = 0x7f0300b8;
    public static final int activity_setbank = 0x7f0300b9;
    public static final int activity_setbank_new = 0x7f0300ba;
    public static final int activity_setlanguage = 0x7f0300bb;
    public static final int activity_setphone = 0x7f0300bc;
    public static final int activity_setphone_manager = 0x7f0300bd;
    public static final int activity_share_type_select = 0x7f0300be;
    public static final int activity_sharefriend = 0x7f0300bf;
    public static final int activity_show = 0x7f0300c0;
    public static final int activity_show_list = 0x7f0300c1;
    /**
     * Callers hold their own copies of these numbers, because Java inlines static final int fields
     * set from literals. A value changed here therefore reaches another class only after that
     * class is recompiled against this one; until then it keeps using the old number.
     */
    public static final int activity_splash = 0x7f0300c2;
    public static final int activity_submit = 0x7f0300c3;
    public static final int activity_submit_flow = 0x7f0300c4;
    public static final int activity_submit_qq = 0x7f0300c5;
    public static final int activity_submit_traffic = 0x7f0300c6;
    public static final int activity_support_bank = 0x7f0300c7;
    public static final int activity_test = 0x7f0300c8;
    public static final int activity_test_new = 0x7f0300c9;
    public static final int activity_topup = 0x7f0300ca;
    public static final int activity_topup_result = 0x7f0300cb;
    public static final int activity_topup_sure = 0x7f0300cc;
    public static final int activity_traffic = 0x7f0300cd;
    public static final int activity_traffic2 = 0x7f0300ce;
    public static final int activity_traffic_success = 0x7f0300cf;
    public static final int activity_transfer_email_templet = 0x7f0300d0;
    public static final int activity_transfer_manager = 0x7f0300d1;
    public static final int activity_transfer_no_accout = 0x7f0300d2;
    public static final int activity_transfer_no_accout_help = 0x7f0300d3;
    public static final int activity_transfer_no_accout_msglook = 0x7f0300d4;
    public static final int activity_transfer_noaccount_result = 0x7f0300d5;
    public static final int activity_transfer_noaccount_sure = 0x7f0300d6;
    public static final int activity_transferbank = 0x7f0300d7;
    public static final int activity_transferbank_next = 0x7f0300d8;
    public static final int activity_transferbank_sure = 0x7f0300d9;
    public static final int activity_transferdinpay = 0x7f0300da;
    public static final int activity_transferdinpay_previous = 0x7f0300db;
    public static final int activity_transferforeign = 0x7f0300dc;
    public static final int activity_transferforeign_next = 0x7f0300dd;
    public static final int activity_transfertime_rule = 0x7f0300de;
    public static final int activity_updateloginpwd = 0x7f0300df;
    public static final int activity_updatepaypwd = 0x7f0300e0;
    public static final int activity_user_qcode = 0x7f0300e1;
    public static final int activity_user_qcode_setmoney = 0x7f0300e2;
    public static final int activity_userinfo = 0x7f0300e3;
    public static final int activity_userinfo_set = 0x7f0300e4;
    /**
     * Index 0xe5 = 229. This is the last name starting with activity_; the two entries after it
     * start with different spellings.
     */
    public static final int activity_wake = 0x7f0300e5;
    /**
     * Index 0xe6 = 230. It comes after activity_wake because, after the shared "activity", '_'
     * (0x5f) sorts before 's' (0x73). So every activity_ name comes before this one regardless of
     * what follows the underscore.
     */
    public static final int activitys_main = 0x7f0300e6;
    /**
     * Index 0xe7 = 231. "activty" sorts after "activity" because at the sixth character 't' (0x74)
     * follows 'i' (0x69). From here on the names no longer share the activity prefix.
     */
    public static final int activty_logincheck = 0x7f0300e7;
    public static final int attribution_dialog = 0x7f0300e8;
    public static final int authentication_dialog = 0x7f0300e9;
    public static final int bank_item = 0x7f0300ea;
    public static final int bank_item2 = 0x7f0300eb;
    public static final int bankcrad_item = 0x7f0300ec;
    public static final int banktype_choosedialog_layout = 0x7f0300ed;
    public static final int button_select_vehicle = 0x7f0300ee;
    public static final int comm_auto_item = 0x7f0300ef;
    public static final int comm_down_dialog = 0x7f0300f0;
    public static final int comm_down_notification = 0x7f0300f1;
    public static final int comm_expandablelistview = 0x7f0300f2;
    public static final int comm_load_dialog = 0x7f0300f3;
    public static final int comm_loading = 0x7f0300f4;
    public static final int comm_paydialog = 0x7f0300f5;
    public static final int comm_show_dialog = 0x7f0300f6;
    public static final int comm_show_dialogss = 0x7f0300f7;
    public static final int comm_show_update_dialog = 0x7f0300f8;
    public static final int comm_singlechoice_item = 0x7f0300f9;
    public static final int comm_spinner_item = 0x7f0300fa;
    public static final int content_item = 0x7f0300fb;
    public static final int country_code_item = 0x7f0300fc;
    /**
     * Index 0xfd = 253. The next entries cross 0xff into 0x100, which only changes the carried hex
     * digit: 0x7f0300ff + 1 = 0x7f030100, with package and type bytes untouched.
     */
    public static final int date_dialog = 0x7f0300fd;
    public static final int deal_child_item = 0x7f0300fe;
    public static final int deal_footer = 0x7f0300ff;
    public static final int deal_group_item = 0x7f030100;
    public static final int dialog_mobile_des = 0x7f030101;
    public static final int dialog_new_sharefriend = 0x7f030102;
    public static final int dialog_password_incorrect = 0x7f030103;
    public static final int dialog_select_invite_type = 0x7f030104;
    public static final int expire_item_pull = 0x7f030105;
    public static final int financial_buy_item = 0x7f030106;
    public static final int financial_buy_popup = 0x7f030107;
    public static final int financial_buy_popup_item = 0x7f030108;
    public static final int financial_protocol_popup = 0x7f030109;
    public static final int float_layout = 0x7f03010a;
    public static final int fragment_fina_product_detail_auto = 0x7f03010b;
    public static final int fragment_fina_product_detail_gettype = 0x7f03010c;
    public static final int fragment_fina_product_detail_per_ske = 0x7f03010d;
    public static final int fragment_fina_product_detail_rule = 0x7f03010e;
    public static final int fragment_newtransfer_payment = 0x7f03010f;
    public static final int fragment_newtransfer_paynext = 0x7f030110;
    public static final int gateway_pay_result_acyivity = 0x7f030111;
    public static final int getcash_choosedialog_layout = 0x7f030112;
    public static final int getred_item = 0x7f030113;
    public static final int guest_lock_login_dialog = 0x7f030114;
    public static final int gv_item = 0x7f030115;
    public static final int gv_item2 = 0x7f030116;
    public static final int hint_dialog = 0x7f030117;
    public static final int hint_dialog2 = 0x7f030118;
    public static final int index_banner_show_item = 0x7f030119;
    public static final int index_item = 0x7f03011a;
    public static final int item_bankauth_info = 0x7f03011b;
    public static final int item_income = 0x7f03011c;
    public static final int item_invite = 0x7f03011d;
    public static final int item_sameaccount = 0x7f03011e;
    /**
     * Decoding one value as a worked example: 0x7f03011f splits into package 0x7f, type 0x03 and
     * entry 0x011f. 0x011f = 1*256 + 1*16 + 15 = 287, so keypad is the 288th layout in the list.
     */
    public static final int keypad = 0x7f03011f;
    public static final int keypad_letter = 0x7f030120;
    public static final int keypad_number = 0x7f030121;
    public static final int keypad_symbol = 0x7f030122;
    public static final int layout_financial_button = 0x7f030123;
    public static final int layout_financial_buy_money = 0x7f030124;
    public static final int layout_financial_profit = 0x7f030125;
    public static final int layout_financial_remark = 0x7f030126;
    public static final int layout_financial_remark_auto = 0x7f030127;
    public static final int layout_financial_time = 0x7f030128;
    /**
     * The top byte 0x7f is below 0x80, so every value in this class stays positive as a signed
     * 32-bit Java int. Sign checks and comparisons on these IDs need no unsigned handling.
     */
    public static final int listview = 0x7f030129;
    public static final int my_red1 = 0x7f03012a;
    public static final int my_red2 = 0x7f03012b;
    public static final int mypopup = 0x7f03012c;
    public static final int mypopuplist = 0x7f03012d;
    public static final int myred_nodata = 0x7f03012e;
    public static final int newtransfer_paydialog = 0x7f03012f;
    public static final int newtransfer_paydialog_info = 0x7f030130;
    public static final int newtransfer_paydialog_pay = 0x7f030131;
    public static final int newtransfer_paydialog_paystyle = 0x7f030132;
    /**
     * No two fields here share a value. A duplicate would make two names resolve to the same
     * layout, which is why each constant keeps the next free index in name order.
     */
    public static final int notice_list_item = 0x7f030133;
    public static final int paydialog_paystyle_item = 0x7f030134;
    public static final int paytype_dialog = 0x7f030135;
    public static final int paytype_list_header = 0x7f030136;
    public static final int people_ly = 0x7f030137;
    public static final int phonerechargesuccess = 0x7f030138;
    public static final int popup = 0x7f030139;
    public static final int pull_to_load_footer = 0x7f03013a;
    public static final int pull_to_refresh_header = 0x7f03013b;
    public static final int qrcode_bus_pay_result_acyivity = 0x7f03013c;
    public static final int received_red_item = 0x7f03013d;
    public static final int red_detail_item_pull = 0x7f03013e;
    public static final int red_open_over_pull = 0x7f03013f;
    public static final int red_rule_item = 0x7f030140;
    public static final int red_sendee_item = 0x7f030141;
    public static final int remind_item = 0x7f030142;
    public static final int select_item = 0x7f030143;
    public static final int send_red_item = 0x7f030144;
    public static final int sendee_item_pull = 0x7f030145;
    public static final int show_bindcard_dialog = 0x7f030146;
    public static final int show_item = 0x7f030147;
    public static final int str_item = 0x7f030148;
    public static final int tab_menu = 0x7f030149;
    /**
     * The same name, test, also appears in R$menu as 0x7f0d0020. The type bytes, 0x03 here and
     * 0x0d there, keep the two IDs apart. Entry indexes are counted separately per type, so 0x14a
     * here and 0x20 there are unrelated.
     */
    public static final int test = 0x7f03014a;
    public static final int top = 0x7f03014b;
    public static final int top_financial = 0x7f03014c;
    public static final int top_lock = 0x7f03014d;
    public static final int top_lock_guest = 0x7f03014e;
    public static final int top_pop = 0x7f03014f;
    public static final int top_user_qcode = 0x7f030150;
    public static final int top_white = 0x7f030151;
    public static final int topcontent = 0x7f030152;
    public static final int topupcard_item = 0x7f030153;
    public static final int topwithback = 0x7f030154;
    /**
     * Last entry, index 0x155 = 341, so the class holds 342 layout IDs. The highest value here is
     * 0x7f030155 = 2130903381; a layout-type number above it matches no name in this class.
     */
    public static final int vehicletype_dialog = 0x7f030155;
}
