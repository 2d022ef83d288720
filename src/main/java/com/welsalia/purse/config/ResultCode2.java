/*
 * Maps the result codes found in server responses to the text shown to the user for each outcome.
 * Each constant pairs a code string with a message. Most messages are looked up once, when the
 * enum is first initialized: a resource key such as "R.string.login_pwd_error_des4" becomes an id
 * through Resource.getResId, and that id becomes text through PurseApplication. The other messages
 * are literal Chinese strings. All constants are built together during class initialization, so
 * the application instance and its context must be ready before any code touches ResultCode2, and
 * the texts stay fixed for the life of the process. Callers read each pair back through getCode
 * and getMessage, and toString yields the code.
 */
package com.welsalia.purse.config;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

/**
 * Codes are whole strings, so their length counts: "B00009" and "B000010" sit next to each other
 * in the list, and "C0004" is a different string from "C00004". To turn a received code into a
 * constant, scan values() and compare each getCode() with equals. ordinal() and name() have no
 * relation to the code.
 */
public enum ResultCode2 {
  /**
   * SUCCESS is the only constant whose code has no letter prefix. Its message is a literal rather
   * than a resource lookup, so it reads the same in every locale. The whole enum initializes at
   * once, so reading SUCCESS alone still runs every resource lookup declared below it.
   */
  SUCCESS("0", "成功"),
  /**手机状态已存在 */
  MOBILE_STATUS_IS_EXIST("B00001",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.been_registered_photo"))),
  /**密码错误 */
  PASSWORD_ERROR("B00003",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.login_pwd_error_des4"))),
  /**账户已冻结 */
  ACCOUNT_IS_LOCKED("B00004",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.account_locked_des"))),
  /**访问令牌过期 自动跳转登录界面*/
  AUTHORIZATION_EXPIRES_AUTO_JUMP_LOGIN("B00006",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.authorization_expires"))),
  /**用户登录异常*/
  USER_LOGIN_EXCEPTION("B00007",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.login_server_exception"))),
  /**注册异常*/
  USER_REGISTER_EXCEPTION("B00008",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.register_server_exception"))),
  /**获取版本信息为空 */
  GET_CLIENT_VERSION_IS_NULL("B00009",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.version_detection_null"))),
  /**获取更新信息异常 */
  GET_CLIENT_VERSION_EXCEPTION("B000010",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.version_detection_exception"))),
  /**获取支付充值列表异常 */
  GET_CHARGE_LIST_EXCEPTION("B000011",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_charge_and_amount_exception"))),
  /**获取省份信息异常 */
  GET_PROVINCE_EXCEPTION("B000012",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_province_exception"))),
  /**获取城市信息异常 */
  GET_CITY_EXCEPTION("B000013",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_city_exception"))),
  /**会员未设置银行卡 */
  MEMBER_NOT_SET_BANK("B000014",  resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.no_setbank_btn_add"))),
  /**获取会员绑定银行账号或者卡列表异常 */
  GET_MEMBER_BANK_LIST_EXCEPTION("B000015", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_card_exception"))),
  /**提现失败 */
  WITH_DRAW_EXCEPTION("B000016",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.withdrawal_exception"))),
  /**输入金额小于等于0 */
  ENTER_AMOUNT_LESS_THAN_ZERO("B000017",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.amount_not_less_equal_0"))),
  /**密码错误*/
  PAYMENT_PASSWORD_IS_ERROR("B000018",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.pay_pwd_error_des1"))),
  /**可用余额不足 */
  AVAILABLE_AMOUNT_NOT_ENOUGH("B000019",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.insufficient_balance"))),
  /**小于最小额 */
  OVER_MIN_MONEY("B000020",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.less_amount"))),
  /**超过最高额 */
  OVER_MAX_MONEY("B000021",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.more_amount"))),
  /**超过最大总额度 */
  OVER_MOST_MONEY("B000022",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.exceed_amount"))),
  /**超过每日最大交易笔数 */
  OVER_DAY_MAX_COUNT("B000023",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.exceed_daily_transactions"))),
  /**超过每日最大交易额 */
  OVER_DAY_MAX_MONEY("B000024",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.exceed_daily_amount"))),
  /**转账方式为空或者不存在 */
  PROCESSING_TYPE_IS_NULL("B000025",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.transfer_method_null"))),
  /**到账行是空或者不存在 */
  TRANSFER_BANK_IS_NULL("B000026",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.transfer_bank_null"))),
  /**转账到银行账号处理异常 */
  TRANSFER_BANK_EXCEPTION("B000027",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.transfer_bank_exception"))),
  /**会员扩展为空 */
  MEMBER_CONTROL_IS_NULL("B000028",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.member_extended_null"))),
  /**会员表扩展处理异常 */
  MEMBER_CONTROL_EXCEPTION("B000029",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.foreign_transfer_exception"))),
  /**转账异常 */
  TRANSFER_EXCEPTION("B000030",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.transfer_exception"))),
  /**系统暂未支持该银行城市 */
  NONSUPPORT_BANK_CITY_EXCEPTION("B000031",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.system_not_support_bank"))),
  /**发送一分钟只能发送一次*/
  CAN_ONLY_SEND_ONCE_A_MINUTE("B000032",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.sent_once_a_minute"))),
  /**获取短信验证码异常*/
  GET_SMS_VERIFY_EXCEPTION("B000033",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_sms_auth_exception"))),
  /**swift代码不存在或空*/
  SWIFT_CODE_IS_NULL("B000034",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.swift_code_null"))),
  /**货币代码为空*/
  CURRENCY_CODE_IS_NULL("B000035",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.currency_code_null"))),
  /**获取汇率异常*/
  GET_EXCHANGE_RATE_EXCEPTION("B000036",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_foreign_currency_exception"))),
  /**验证钱包账号异常*/
  CHECK_MEMBER_EXCEPTION("B000037",resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.check_welsalia_userinfo_exception"))),
  /**不能转给自己*/
  CANNOT_TRANSFER_TO_YOURSELF("B000038", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.not_transfer_yourself"))),
  /**收款账户不存在*/
  PAYEE_ACCOUNT_DOES_NOT_EXIST("B000039", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.receiver_account_not_exist"))),
  /**收款账户状态不正常*/
  PAYEE_ACCOUNT_ABNORMAL_STATE("B000040", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.receiver_account_status_false"))),
  /**转账到钱包账户异常*/
  TRANSFER_TO_ZHB_EXCEPTION("B000041", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.transfer_welsalia_exception"))),
  /**调用csp业务处理异常*/
  CSP_CLIENT_OPTION_EXCEPTION("B000042", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.csp_service_exception"))),
  /**用户注销服务异常*/
  USER_LOGIN_OUT_EXCEPTION("B000043", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.logout_service_exception"))),
  /**获取用户权限异常*/
  GET_USER_PRIVS_EXCEPTION("B000044", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_user_permission_exception"))),
  /**绑定手机异常*/
  BIND_MOBILE_EXCEPTION("B000045", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.bound_phone_exception"))),
  /**检查用户存在情况异常*/
  CHECK_USER_EXIST_EXCEPTION("B000046", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.check_user_exist"))),
  /**验证手机号码异常*/
  VERIFY_MOBILE_EXCEPTION("B000047", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.check_phone_exception"))),
  /**验证证件号码异常*/
  VERIFY_CARDID_EXCEPTION("B000048", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.check_id_exception"))),
  /**修改新密码异常*/
  UPDATE_PWD_PASSWORD_EXCEPTION("B000049", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.setting_new_password_exception"))),
  /**会员用户不存在*/
  MEMBER_USER_IS_NOT_EXIST("B000050", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.user_not_exist"))),
  /**证件号码错误*/
  CERTIFICATION_NUMBER_IS_ERROR("B000051", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.check_id_error"))),
  /**获取证件号码为空*/
  GET_CERTIFICATION_NUMBER_IS_NULL("B000052", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_id_null"))),
  /**获取当前密码错误*/
  CURRENT_PWD_IS_ERROR("B000053", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_cur_password_error"))),
  /**新密码不能与支付密码相同*/
  NEW_PWD_CAN_NOT_PAID_PAY_PWD("B000054", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.newpwd_paypwd_same"))),
  /**新密码不能与登陆密码相同*/
  NEW_PWD_CAN_NOT_PAID_LOGIN_PWD("B000055", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.newpwd_loginpwd_same"))),
  /**获取交易详情异常*/
  GET_TRADE_EXCEPTION("B000056", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_transaction_details_exception"))),
  /**交易列表为空*/
  TRADE_LIST_IS_NULL("B000057", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.transaction_record_null"))),
  /**客户建议异常*/
  CUSTOMER_ADVICE_EXCEPTION("B000058", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.customer_suggestion_exception"))),
  /**获取账户余额异常*/
  GET_ACCOUNT_BALANCE_EXCEPTION("B000059", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.query_balance_info_exception"))),
  /**用户挂失异常*/
  USER_REPORT_EXCEPTION("B000060", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.user_report_exception"))),
  /**设置或者修改银行卡异常*/
  SET_OR_UPDATE_BANK_EXCEPTION("B000061", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.update_card_exception"))),
  /**银行号为空*/
  BANG_CODE_IS_NULL("B000062", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.bank_code_null"))),
  /**银行名称为空*/
  BANG_NAME_IS_NULL("B000063", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.bank_name_null"))),
  /**设置银行分支区域不支持*/
  SET_BANK_SUBBRANCH_IS_NULL("B000064", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.bank_region_not_support"))),
  /**旧密码错误*/
  OLD_PWD_IS_ERROR("B000065", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.original_payment_pwd_error"))),
  /**6次验证码错误，锁定24小时*/
  VERIYCODE_ERROR_LOCK_24_HOURS("B000066", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.locked_by_auth_6_times"))),
  /**密码被锁定，请于2小时后再试*/
  PWD_ERROR_LOCK_2_HOURS("B000067", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.paypwd_locked"))),
  /**通知异常*/
  NOTIFY_EXCEPTION("B000068", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.notification_exception"))),
  /**系统繁忙 请稍后再试*/
  SYSTEM_BUSY_PLEASE_AGAIN_LATER("B000069", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.system_busy"))),
  /**充值失败*/
  INPOUR_MONEY_FAIL("B000070", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.recharge_failed"))),
  /**充值金额不大于最大限值*/
  INPOUR_MONEY_NOT_GT_MAX_LIMIT("B000071", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.recharge_amount_more_limit"))),
  /**充值金额不小于最小限值*/
  INPOUR_MONEY_NOT_LT_MIN_LIMIT("B000072", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.recharge_amount_less_limit"))),
  /**充值金额为空*/
  INPOUR_MONEY_NOT_IS_NULL("B000073", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.recharge_amount_null"))),
  /**充值异常或者已经成功*/
  INPOUR_IS_ERROR_OR_SUCCESSED("B000074", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.recharge_failed_or_succeed"))),
  /**用户未绑定手机号不能找回*/
  USER_NOT_BINDING_PHONE_CANNOT_RECOVERED("B000075", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.user_not_bind_phone"))),
  /**获取用户二维码失败*/
  GET_USER_QR_CODE_EXCEPTION("B000076", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_qr_exception"))),
  /**获取用户二维码信息失败*/
  GET_USER_QR_INFO_EXCEPTION("B000077", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_user_exception"))),
  /**证件类型不是身份证*/
  TYPE_IS_NOT_CARD_NOT_SUPPORT_BACK("B000078", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.not_id_card_type"))),
  /**充值金额累计已经过限*/
  MAX_INPOUR_MONEY_NUMBER("B000079", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.recharge_reach_maximum"))),
  /**该账号不存在*/
  ACCOUNT_IS_NOT_EXIST("B000080", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.account_not_exist"))),
  /**该账号状态不正常*/
  ACCOUNT_STATUS_IS_NOT_NORMAL("B000081", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.account_status_false"))),
  /**会员钱包没有开通*/
  MEMBER_WALLET_IS_NOT_ENABLED("B000082", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.membership_not_enabled"))),
  /**暂不支持海外转账*/
  NOT_SUPPORT_OVERSEAS_TRANSFER("B000083", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.foreign_transfers_not_support"))),
  /**获取不到汇率*/
  GET_EXCHAGERATE_IS_NULL("B000084", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_currency_null"))),
  /**获取不到批次号为空*/
  GET_BATCHNO_IS_NULL("B000085", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.get_batch_number_null"))),
  /**卡批被停用*/
  BATCH_CARD_IS_DISABLED("B000086", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.batch_card_numbers_stop"))),
  /**卡号或密码有误*/
  CARD_OR_PASSWORD_ERROR("B000087", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.card_password_incorred"))),
  /**该卡已使用*/
  CARD_IS_USED("B000088", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.card_use"))),
  /**该卡可能被停用*/
  THIS_CARD_IS_DISABLED("B000089", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.card_deactivated"))),
  /**领取红包异常*/
  GET_COUPON_EXCEPTION("B000090","领红包异常"),
  /**此代金券未下发*/
  COUPON_IS_NOT_PRINT("B000091","此代金券未下发"),
  /**语言设置为空**/
  LANGUAGE_IS_NULL("B000092","语言设置为空"),
  /**语言设置错误**/
  LANGUAGE_GET_ERROR("B000093","语言设置错误"),
  /**密码被锁定，请于2小时后再试 **/
  OLD_PWD_IS_LOCK("B000095","密码被锁定，请于2小时后再试"),
  /**  请在网页版进行实名认证**/
  REAL_NAME_AUTHENTICATION("B000096","为了你的资金安全，请在网页版进行实名认证"),

  /**手机号码为空 */
  MOBILE_IS_NULL("C00001", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.phone_null"))),
  /**短信验证失败 */
  SMS_CHECK_ERROR("C00002", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.sms_verification_error"))),
  /**token验证失败 */
  TOKEN_CHECK_ERROR("C00003", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.token_verification_error"))),
  /**发送短信请求类型不存在 */
  MOBILE_STATUS_NOT_EXIST("C0004", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.msm_request_type_not_exist"))),
  /**申请与短信发送手机不一致 */
  MOBILE_WITH_APPLY_DISCREPANCY("C00005", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.phone_not_match"))),
  /**密码为空 */
  PASSWORD_IS_NOT_NULL("C00006", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.password_is_required"))),
  /**真实姓名不能为空 */
  REAL_NAME_IS_NOT_NULL("C00007", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.real_name_is_not_null"))),
  /**密保问题不能为空 */
  SECURITY_QUESTION_IS_NOT_NULL("C00008", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.question_is_null"))),
  /**密保答案不能为空 */
  SECURITY_ANSWER_IS_NOT_NULL("C00009", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.answer_is_null"))),
  /**有效身份证不正确 */
  VALID_IDENTITY_CARD_NUMBER("C000010", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.card_number_invalid"))),
  /**请求参数为空 */
  REQUEST_PARAM_IS_EMPTY("C000011", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.request_parameter_null"))),
  /**会话失效 */
  SESSION_INVALID("C000012", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.session_expire"))),
  /**错误的访问路径 */
  WRONG_POST_REQUEST("C000013", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.illegal_request"))),
  /**获取登录token异常*/
  GET_TOKEN_ERROR("C000015", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.token_exception"))),
  /**操作系统名称为空 */
  GET_CLIENT_OS_IS_NULL("C000016", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.system_name_null"))),
  /**操作系统版本号为空 */
  GET_OS_VERSION_IS_NULL("C000017", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.system_version_null"))),
  /**支付版本号为空 */
  GET_VERSION_NO_IS_NULL("C000018", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.version_null"))),
  /**银行账号卡不能为空 */
  BANK_ACCOUNT_CARD_IS_NULL("C000019", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.card_account_null"))),
  /**到账方式为空 */
  CHARGE_METHOD_IS_NULL("C000020", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.arrival_method_null"))),
  /**金额为空 */
  AMOUNT_IS_NULL("C000021", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.amount_null"))),
  /**备注为空 */
  REMARK_IS_NULL("C000022", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.comment_null"))),
  /**支付密码为空 */
  PAYMENT_PASSWORD_IS_NULL("C000023", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.paypassword_null"))),
  /**跨国境转账转账为标记是外国或者国内为空 */
  TRANSFER_ISFOREIGN_IS_NULL("C000024", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.domestic_foregin_null"))),
  /**转账银行账号为空 */
  TRANSFER_BANKACCNO_IS_NULL("C000025", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.bank_account_null"))),
  /**收款人账户名称为空 */
  TRANSFER_BANKACC_NAME_IS_NULL("C000026", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.receiver_null"))),
  /**收款人账户所在省份为空 */
  TRANSFER_PROVICE_CODE_IS_NULL("C000027", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.province_code_null"))),
  /**收款人账户所在城市为空 */
  TRANSFER_CITY_CODE_IS_NULL("C000028", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.city_code_null"))),
  /**转账到转账方式异常 */
  TRANSFER_CHARGE_METHOD_IS_NULL("C000029", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.incorrect_arrival_method"))),
  /**短信验证码为空*/
  VERIFY_CODE_IS_NULL("C000030", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.sms_verification_code_null"))),
  /**会员编号为空*/
  MEMBER_ID_IS_NULL("C000031", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.member_id_null"))),
  /**图形验证码为空*/
  IMAGE_VERIFY_CODE_IS_NULL("C000032", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.auth_code_null"))),
  /**图形验证码错误*/
  IMAGE_VERIFY_CODE_IS_ERROR("C000033", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.auth_code_error"))),
  /**新登录密码为空*/
  NEW_LOGIN_PASSWORD_IS_NULL("C000034", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.new_login_null"))),
  /**当前登录密码为空*/
  CURRENT_LOGIN_PASSWORD_IS_NULL("C000035", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.current_password_null"))),
  /**新支付密码为空*/
  NEW_PAY_PASSWORD_IS_NULL("C000036", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.new_paypassword_null"))),
  /**身份证号码为空*/
  IDENTITY_CARD_IS_NULL("C000037", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.id_null"))),
  /**客户建议内容为空*/
  CUSTOMER_ADVICE_CONTENT_IS_NULL("C000038", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.suggestion_null"))),
  /**签名失败 */
  SIGN_OPTION_FAIL("C000039", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.signature_failure"))),
  /**系统操作类型为空*/
  SYS_TYPE_IS_NULL("C000040", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.system_operating_type_null"))),
  /**会员账号为空*/
  MEMBER_ACCOUNT_IS_NULL("C000041", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.member_account_not_null"))),
  /**原手机号不正确*/
  OLD_MOBILE_IS_ERROR("C000042", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.original_phone_incorrect"))),
  /**原手机号不能为空*/
  OLD_MOBILE_IS_NULL("C000043", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.original_phone_null"))),
  /**新手机号不能与原手机号为同一个*/
  NEW_MOBILE_CAN_NOT_PAID_MOBILE("C000044", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.original_phone_same"))),
  /**登录密码为空*/
  LOGIN_PASSWORD_IS_NULL("C000045", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.login_password_null"))),
  /**会员没有开通转账到银行*/
  TRANSFER_TO_BANK_IS_NOT_SUPPORT("C000046", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.transfer_bank_not_enabled"))),
  /**会员没有开通转账到钱包账户*/
  TRANSFER_TO_ZHB_IS_NOT_SUPPORT("C000047", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.transfer_welsalia_not_enabled"))),
  /**有扩展信息的不能为空*/
  GET_MEMBER_EXT_IS_NULL("C000048", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.extended_info_not_null"))),
  /**支付密码为空*/
  PAY_PASSWORD_IS_NULL("C000049", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.payment_password_null"))),
  /**登录密码不能与交易密码一致*/
  LOGIN_NOT_PAID_PAY_PWD("C000050", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.login_pay_password_same"))),
  /**未开通使用代金券*/
  NOT_ABLED_USE_COUPON("C000052", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.coupon_not_enabled"))),
  /**操作错误30次，锁定24小时后再试*/
  COUPON_OPTION_ERROR_LOCK_24_HOURS("C000053", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.operation_error_30_times"))),
  /**手机每日验证最大次数*/
  CHECK_VERIFY_CODE_MAX_NUM("C000062", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.phone_maxinum_tomorrow_try_again"))),
  /**验证转账金额不能为空*/
  CHECK_VALIDATE_MONEY("C000063", "转账或提现不能为空，请重新输入"),
  /**验证转账金额不能超过最大值*/
  CHECK_VALIDATE_MONEY_MAX("C000064", "转账或提现不能超过最大值"),
  /**验证手续费不能超过最大值*/
  CHECK_VALIDATE_FEE("C000065", "手续费不能超过最大值"),
  /**验证手机号码是否正确*/
  CHECK_MOBILE_FORMAT("C000066", "手机格式错误"),
  /**发送短信类型错误*/
  CHECK_SMSTYPE("C000067", "发送短信类型错误"),
  /**获取理财帮助异常*/
  FINANCE_HELP("C000083", "获取理财帮助异常"),
  /**理财协议标识为空*/
  FINANCE_XIEYI("C000084", "理财协议标识为空"),
  /**理财买入异常*/
  FINANCE_PURCHASE_EXCEPTION("C000085", "理财买入异常"),


  /**
   * From here through AUTHCODE_LOGIN_Date_UPDATE_FAIL the messages are fixed Chinese literals,
   * like the run that starts at GET_COUPON_EXCEPTION. They do not follow the device language and
   * need no application context. Turning them into resource lookups would make them depend on
   * PurseApplication during initialization too.
   */
  AUTHCODE_IS_NULL("C000089", "授权码信息为空"),

  /**
   * The message itself tells the user to log in again and set the authorization code, and any
   * caller that shows getMessage() passes that instruction on word for word.
   */
  AUTHCODE_IS_ERROR("C000090", "授权码信息错误，请重新登录设置授权码"),

  /**
   * Differs from AUTHCODE_IS_ERROR only in its code and wording. This one reports the
   * authorization code as no longer valid and asks for a new login, without telling the user to
   * set the code again.
   */
  AUTHCODE_IS_INVALIDATE("C000091", "授权码信息失效，请重新登录"),

  /**
   * Code "C000092", whose literal message reports a failed authorization-code login; like its
   * neighbours, it reads the same in every locale.
   */
  AUTHCODE_LOGIN_FAIL("C000092", "授权码登录失败"),

  /**
   * Code "C000093"; the message asks the user to log in with their account instead.
   */
  AUTHCODE_LOGIN_NOT_GET("C000093", "未授权登录,请账号登录"),

  /**
   * The name mixes cases ("Date"), so references must spell it exactly as
   * AUTHCODE_LOGIN_Date_UPDATE_FAIL. Calling valueOf with an all-caps spelling throws
   * IllegalArgumentException. The message reports that updating the authorization login time
   * failed.
   */
  AUTHCODE_LOGIN_Date_UPDATE_FAIL("C000094", "更新授权登录时间失败"),

  /**
   * The two F-prefixed codes are nine characters long, longer than the B and C codes, and their
   * messages come from resource lookups again. This one resolves the key
   * "R.string.transfer_abroad_toast".
   */
  CHUROHYARD_TO_EXTERNAL("F00000091", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.transfer_abroad_toast"))),

  /**
   * Last constant; it resolves "R.string.transfer_territory_toast". The semicolon on the next line
   * closes the constant list, which Java requires before the fields and methods that follow. A new
   * constant goes before that semicolon, with a comma after the one before it.
   */
  EXTERNAL_TO_CHUROHYARD("F00000092", resolveString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.transfer_territory_toast")))
  ;

  /**
   * Set once by the constructor and never reassigned in this enum. Code strings are not checked
   * for format or uniqueness. If two constants ever shared a code, a scan of values() would return
   * whichever is declared first.
   */
  private String code;
  /**
   * Holds the text captured at class initialization, not the resource id, so a later change to the
   * app's language or resources does not reach it. For the resolved constants it is whatever
   * getResString returned; if that was null, getMessage returns null too.
   */
  private String message;

  /**
   * Constant arguments are evaluated while the enum's static initializer runs, before its static
   * fields are assigned. This helper works there only because it touches PurseApplication and no
   * static field of ResultCode2. For example, for PASSWORD_ERROR, Resource.getResId(context,
   * "R.string.login_pwd_error_des4") yields an int id, this helper passes it to getResString, and
   * the returned text becomes the message.
   */
  private static String resolveString(int resId){
    // If getInstance() returns null or a lookup throws, the exception escapes the static
    // initializer. The first access to ResultCode2 then fails with ExceptionInInitializerError,
    // and every later access fails with NoClassDefFoundError, so no constant, not even SUCCESS,
    // can be used. This is why nothing may touch this enum before the application object and its
    // resources exist.
    return PurseApplication.getInstance().getResString(resId);
  }

  /**
   * Enum constructors are implicitly private, so the constant list is the only source of
   * instances. Each message arrives already resolved, so the constructor does no lookup of its own
   * and only stores both strings.
   */
  ResultCode2(String code, String message) {
    this.code = code;
    this.message = message;
  }

  /**
   * Returns the code exactly as declared, letter prefix and leading zeros included, e.g. "B00003"
   * for PASSWORD_ERROR. Compare it to a received code with equals rather than by parsing digits,
   * since "B000010" and "B00010" would parse to the same number.
   */
  public String getCode() {
    return code;
  }

  /**
   * Returns the text fixed at initialization. That is resolved resource text for most constants,
   * and the literal for SUCCESS, for the run from GET_COUPON_EXCEPTION to
   * REAL_NAME_AUTHENTICATION, for the run from CHECK_VALIDATE_MONEY to FINANCE_PURCHASE_EXCEPTION,
   * and for the authorization-code constants. No further lookup happens, so each call is just a
   * field read.
   */
  public String getMessage() {
    return message;
  }

  /**
   * Overrides Enum.toString so that string concatenation, String.valueOf and logging print the
   * code instead of the constant name; for OLD_PWD_IS_LOCK that is "B000095". name() still returns
   * the declared identifier, and valueOf(String) still expects that identifier, so passing
   * toString() output to valueOf throws IllegalArgumentException.
   */
  @Override
  public String toString() {
    // Goes through getCode(), so any change to how the code is returned applies to the printed
    // form as well.
    return this.getCode();
  }
  
}
