/*
 * Builds a table from letter-prefixed error codes to user-facing text. The constructor fills a
 * HashMap by resolving each resource name through Resource.getResId with the application context,
 * then turning the resulting id into text with the private getString helper, which asks
 * PurseApplication for the string. All text is fetched eagerly, once per instance, so the map
 * holds whatever resources were in effect when the object was built. Callers read the public map
 * directly, and a code that has no entry yields null from get.
 */
package com.welsalia.purse.config;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance owns its own map, so two instances built under different resource settings can
 * hold different text for the same code. The table holds 91 B codes and 65 C codes, 156 in all.
 */
public class ErrorMessages {
    
    /**
     * Maps an error code to its display text. It is public and non-final, and is null only until
     * the constructor's first statement replaces it. Any caller holding an instance may read, add
     * to, remove from or swap out this map, so its contents after construction are not fixed by
     * this class.
     */
    public Map<String, String> errorMessages = null;
    
    /**
     * Does all the work at construction: 156 puts, 153 of which make two calls each, one to map a
     * resource name to an id and one to fetch its text. PurseApplication.getInstance() must
     * already return an instance, because a null there throws NullPointerException on the first
     * getContext call and no object is produced. Since text is captured now, a later change of app
     * language is only seen by a new instance, and each new instance repeats all 153 lookups.
     */
    public ErrorMessages() {
	// A HashMap gives lookup by exact key and returns null from get for any code not put below;
	// the order of the puts has no effect on lookups.
	errorMessages = new HashMap<String, String>();
	// Every resource-backed entry follows this pattern: the resource is named by a string such as
	// "R.string.been_registered_photo" rather than a compile-time R field, so Resource.getResId
	// resolves it at run time with the application context and getString turns the int into text.
	// Renaming a string resource therefore does not break the build; the quoted name here must be
	// changed to match by hand.
	errorMessages.put("B00001", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.been_registered_photo")));
	// Codes jump from B00001 to B00003 and later from B00004 to B00006, so get("B00002") and
	// get("B00005") return null.
	errorMessages.put("B00003", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.login_pwd_error_des4")));
	errorMessages.put("B00004", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.account_locked_des")));
	errorMessages.put("B00006", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.authorization_expires")));
	errorMessages.put("B00007", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.login_server_exception")));
	errorMessages.put("B00008", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.register_server_exception")));
	errorMessages.put("B00009", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.version_detection_null")));
	// From ten onward the keys are still "B0000" followed by the plain decimal number: "B0000" + 9
	// gives "B00009" and "B0000" + 10 gives "B000010". Key length thus grows from six to seven
	// characters here, and a code padded to a fixed width, such as "B00010", matches no entry.
	errorMessages.put("B000010", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.version_detection_exception")));
	errorMessages.put("B000011", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_charge_and_amount_exception")));
	errorMessages.put("B000012", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_province_exception")));
	errorMessages.put("B000013", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_city_exception")));
	errorMessages.put("B000014", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.no_setbank_btn_add")));
	errorMessages.put("B000015", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_card_exception")));
	errorMessages.put("B000016", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.withdrawal_exception")));
	errorMessages.put("B000017", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.amount_not_less_equal_0")));
	errorMessages.put("B000018", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.pay_pwd_error_des1")));
	errorMessages.put("B000019", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.insufficient_balance")));
	errorMessages.put("B000020", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.less_amount")));
	errorMessages.put("B000021", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.more_amount")));
	errorMessages.put("B000022", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.exceed_amount")));
	errorMessages.put("B000023", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.exceed_daily_transactions")));
	errorMessages.put("B000024", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.exceed_daily_amount")));
	errorMessages.put("B000025", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.transfer_method_null")));
	errorMessages.put("B000026", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.transfer_bank_null")));
	errorMessages.put("B000027", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.transfer_bank_exception")));
	errorMessages.put("B000028", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.member_extended_null")));
	errorMessages.put("B000029", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.foreign_transfer_exception")));
	errorMessages.put("B000030", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.transfer_exception")));
	errorMessages.put("B000031", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.system_not_support_bank")));
	errorMessages.put("B000032", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.sent_once_a_minute")));
	errorMessages.put("B000033", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_sms_auth_exception")));
	errorMessages.put("B000034", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.swift_code_null")));
	errorMessages.put("B000035", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.currency_code_null")));
	errorMessages.put("B000036", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_foreign_currency_exception")));
	errorMessages.put("B000037", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.check_welsalia_userinfo_exception")));
	errorMessages.put("B000038", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.not_transfer_yourself")));
	errorMessages.put("B000039", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.receiver_account_not_exist")));
	errorMessages.put("B000040", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.receiver_account_status_false")));
	errorMessages.put("B000041", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.transfer_welsalia_exception")));
	// Numbering skips B000042, so a lookup of that code returns null; B000041 above and B000043
	// here are separate entries.
	errorMessages.put("B000043", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.logout_service_exception")));
	errorMessages.put("B000044", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_user_permission_exception")));
	errorMessages.put("B000045", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.bound_phone_exception")));
	errorMessages.put("B000046", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.check_user_exist")));
	errorMessages.put("B000047", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.check_phone_exception")));
	errorMessages.put("B000048", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.check_id_exception")));
	errorMessages.put("B000049", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.setting_new_password_exception")));
	errorMessages.put("B000050", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.user_not_exist")));
	errorMessages.put("B000051", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.check_id_error")));
	errorMessages.put("B000052", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_id_null")));
	errorMessages.put("B000053", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_cur_password_error")));
	errorMessages.put("B000054", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.newpwd_paypwd_same")));
	errorMessages.put("B000055", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.newpwd_loginpwd_same")));
	errorMessages.put("B000056", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_transaction_details_exception")));
	errorMessages.put("B000057", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.transaction_record_null")));
	errorMessages.put("B000058", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.customer_suggestion_exception")));
	errorMessages.put("B000059", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.query_balance_info_exception")));
	errorMessages.put("B000060", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.user_report_exception")));
	errorMessages.put("B000061", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.update_card_exception")));
	errorMessages.put("B000062", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.bank_code_null")));
	errorMessages.put("B000063", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.bank_name_null")));
	errorMessages.put("B000064", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.bank_region_not_support")));
	errorMessages.put("B000065", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.original_payment_pwd_error")));
	errorMessages.put("B000066", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.locked_by_auth_6_times")));
	errorMessages.put("B000067", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.paypwd_locked")));
	errorMessages.put("B000068", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.notification_exception")));
	errorMessages.put("B000069", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.system_busy")));
	errorMessages.put("B000070", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.recharge_failed")));
	errorMessages.put("B000071", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.recharge_amount_more_limit")));
	errorMessages.put("B000072", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.recharge_amount_less_limit")));
	errorMessages.put("B000073", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.recharge_amount_null")));
	errorMessages.put("B000074", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.recharge_failed_or_succeed")));
	errorMessages.put("B000075", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.user_not_bind_phone")));
	errorMessages.put("B000076", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_qr_exception")));
	errorMessages.put("B000077", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_user_exception")));
	errorMessages.put("B000078", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.not_id_card_type")));
	errorMessages.put("B000079", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.recharge_reach_maximum")));
	errorMessages.put("B000080", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.account_not_exist")));
	errorMessages.put("B000081", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.account_status_false")));
	errorMessages.put("B000082", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.membership_not_enabled")));
	errorMessages.put("B000083", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.foreign_transfers_not_support")));
	errorMessages.put("B000084", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_currency_null")));
	errorMessages.put("B000085", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.get_batch_number_null")));
	errorMessages.put("B000086", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.batch_card_numbers_stop")));
	errorMessages.put("B000087", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.card_password_incorred")));
	errorMessages.put("B000088", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.card_use")));
	errorMessages.put("B000089", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.card_deactivated")));
	errorMessages.put("B000090", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.coupon_obtain_exception")));
	errorMessages.put("B000091", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.coupon_obtain_not_released")));
	errorMessages.put("B000092", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.language_setting_null")));
	errorMessages.put("B000093", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.language_setting_error")));
	// B000094 and B000095 have no entries; B000096 is the last B code in the table, after B000093.
	errorMessages.put("B000096", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.no_certification_des")));

	// C codes use the same scheme of "C0000" plus the decimal number, so C00009 is followed by
	// C000010 rather than C00010. The letter prefix keeps the two groups apart: B00001 and C00001
	// are different keys with different text.
	errorMessages.put("C00001", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.phone_null")));
	errorMessages.put("C00002", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.sms_verification_error")));
	errorMessages.put("C00003", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.token_verification_error")));
	// This key has only four characters after the letter, unlike its neighbours; "C0000" + 4 would
	// give "C00004", which has no entry, so this text is reachable only with the exact string
	// "C0004".
	errorMessages.put("C0004", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.msm_request_type_not_exist")));
	errorMessages.put("C00005", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.phone_not_match")));
	errorMessages.put("C00006", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.password_is_required")));
	errorMessages.put("C00007", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.real_name_is_not_null")));
	errorMessages.put("C00008", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.question_is_null")));
	errorMessages.put("C00009", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.answer_is_null")));
	errorMessages.put("C000010", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.card_number_invalid")));
	errorMessages.put("C000011", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.request_parameter_null")));
	errorMessages.put("C000012", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.session_expire")));
	errorMessages.put("C000013", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.illegal_request")));
	// C000014 is skipped, so get("C000014") returns null.
	errorMessages.put("C000015", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.token_exception")));
	errorMessages.put("C000016", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.system_name_null")));
	errorMessages.put("C000017", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.system_version_null")));
	errorMessages.put("C000018", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.version_null")));
	errorMessages.put("C000019", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.card_account_null")));
	errorMessages.put("C000020", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.arrival_method_null")));
	errorMessages.put("C000021", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.amount_null")));
	errorMessages.put("C000022", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.comment_null")));
	errorMessages.put("C000023", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.paypassword_null")));
	errorMessages.put("C000024", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.domestic_foregin_null")));
	errorMessages.put("C000025", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.bank_account_null")));
	errorMessages.put("C000026", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.receiver_null")));
	errorMessages.put("C000027", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.province_code_null")));
	errorMessages.put("C000028", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.city_code_null")));
	errorMessages.put("C000029", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.incorrect_arrival_method")));
	errorMessages.put("C000030", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.sms_verification_code_null")));
	errorMessages.put("C000031", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.member_id_null")));
	errorMessages.put("C000032", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.auth_code_null")));
	errorMessages.put("C000033", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.auth_code_error")));
	errorMessages.put("C000034", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.new_login_null")));
	errorMessages.put("C000035", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.current_password_null")));
	errorMessages.put("C000036", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.new_paypassword_null")));
	errorMessages.put("C000037", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.id_null")));
	errorMessages.put("C000038", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.suggestion_null")));
	errorMessages.put("C000039", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.signature_failure")));
	errorMessages.put("C000040", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.system_operating_type_null")));
	errorMessages.put("C000041", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.member_account_not_null")));
	errorMessages.put("C000042", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.original_phone_incorrect")));
	errorMessages.put("C000043", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.original_phone_null")));
	errorMessages.put("C000044", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.original_phone_same")));
	errorMessages.put("C000045", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.login_password_null")));
	errorMessages.put("C000046", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.transfer_bank_not_enabled")));
	errorMessages.put("C000047", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.transfer_welsalia_not_enabled")));
	errorMessages.put("C000048", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.extended_info_not_null")));
	errorMessages.put("C000049", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.payment_password_null")));
	errorMessages.put("C000050", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.login_pay_password_same")));
	// No C000051 entry sits between C000050 and C000052, so that code yields null.
	errorMessages.put("C000052", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.coupon_not_enabled")));
	errorMessages.put("C000053", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.operation_error_30_times")));
	errorMessages.put("C000054", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.maxinum_coupon_day")));
	// The numbering jumps from C000054 to C000059, leaving C000055 through C000058 without text.
	errorMessages.put("C000059", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.card_format_incorrect")));
	errorMessages.put("C000060", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.card_not_exist")));
	// C000061 has no entry; C000062 is the last resource-backed key before the three literal
	// entries below.
	errorMessages.put("C000062", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.phone_maxinum_tomorrow_try_again")));
	// These three values, C000063 to C000065, are stored as fixed literal text instead of being
	// looked up through Resource.getResId, so they do not change with the app's language or
	// resource set and always appear exactly as written here.
	errorMessages.put("C000063", "转账或提现不能为空，请重新输入");
	errorMessages.put("C000064", "转账或提现不能超过最大值");
	errorMessages.put("C000065", "手续费不能超过最大值");
	// C000066 and C000067 return to the getResId and getString pattern used by the entries above,
	// so their text again follows the current resources.
	errorMessages.put("C000066", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.register_code_error_phone")));
	errorMessages.put("C000067", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.sms_type_incorrect")));
	// C000099 is put before C000098; since a HashMap keeps no insertion order, swapping these two
	// lines changes nothing for lookups.
	errorMessages.put("C000099", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.balancepay_is_closed")));
	errorMessages.put("C000098", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.mobilephone_not_bind")));
	
	// Codes C000068 through C000097 have no entries. Here the "C0000" plus number scheme stops
	// holding: "C0000" + 100 would be "C0000100", but the key is "C000100", seven characters like
	// C000099, so a code must be looked up exactly as written.
	errorMessages.put("C000100", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.userstate_exception")));
	errorMessages.put("C000101", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.order_is_invalid")));
	// Each key in this constructor is put exactly once, so no later put replaces earlier text;
	// adding a duplicate key would keep only the last value, because HashMap.put overwrites.
	errorMessages.put("C000102", getString(Resource.getResId(PurseApplication
		.getInstance().getContext(), "R.string.order_is_duplicated")));
    }
    
    /**
     * Turns a resource id into text by asking PurseApplication.getInstance(), the same entry point
     * that supplied the context for Resource.getResId. It is static and keeps no cache, so each
     * call does a fresh fetch; it is called only from the constructor.
     */
    private static String getString(int id) {
	return PurseApplication.getInstance().getResString(id);
    }
}
