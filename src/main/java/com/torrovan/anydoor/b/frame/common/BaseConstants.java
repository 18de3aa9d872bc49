/*
 * Collects app-wide constants: server endpoint URLs, most built by appending a path to one host, a
 * request status value, and external-storage folder paths for images and exception files.
 */
package com.torrovan.anydoor.b.frame.common;

import android.os.Environment;

/**
 * BaseConstants class
 */

public interface BaseConstants {




    /*=====================================Request==================================*/

    public static final String HOST = "https://api.vendor.example";
    /**
     * Each HOST-based URL is a compile-time constant, so callers get the joined string inlined;
     * for example URL_GET_CITY becomes HOST followed by "/common/getCityList", and changing HOST
     * means recompiling the code that uses these fields.
     */
    public static final String URL_GET_CITY = HOST + "/common/getCityList";
    public static final String URL_AUTH = HOST + "/SLogin/auth";
    public static final String URL_CHECK_VERSION = HOST + "/ClientVersion/get_latest_apk";
    public static final String URL_INTERVIEW_DATE = HOST + "/supplier/date";// 面试日期
    public static final String URL_INTERVIEW_SEND = HOST + "/supplier/send";// 发送面试日期

    /**
     * The two OCR endpoints sit on a separate host and do not change when HOST does.
     */
    public static final String URL_OCR = "https://api.253.com/open/i/ocr/id-ocr-cl";// 身份证OCR
    public static final String URL_BANK_CARD_OCR = "https://api.253.com/open/i/ocr/bankcard";// 银行卡
    public static final String URL_OPEN_ACCOUNT = HOST + "/SupplierIndividual/set_up_shop";// 开户
    public static final String URL_QUOTA = HOST + "/SupplierIndividual/quota";// 服务查询
    public static final String URL_SOLE_TRADER_LIST = HOST + "/SupplierIndividual/index";// 个体户列表
    public static final String URL_SOLE_TRADER_DETAIL = HOST + "/SupplierIndividual/detail";// 个体户详情


    public static final String URL_USER_MANAGEMENT = HOST + "/SLogin/user_management";// 用户管理列表
    public static final String URL_CANCELLATION = HOST + "/SupplierIndividual/cancellation";// 注销
    public static final String URL_SOLE_TRADER_PAYMENT = HOST + "/SupplierIndividual/indiv_pay_show";// 付款显示
    public static final String URL_SOLE_INDIV_PAY = HOST + "/SupplierIndividual/indiv_pay";// 个体户打款
    public static final String URL_COMPANY_LIST = HOST + "/SupplierIndividual/my_ser_list";// 派单列表（企业）


    public static final String URL_UNSETTLE_LIST = HOST + "/supplier/unsettle_list";// 代签收列表
    public static final String URL_MY_INTERVIEW_LIST = HOST + "/supplier/my_interview_list";// 面试记录
    public static final String URL_MY_INTERVIEW_RESULT = HOST + "/supplier/my_interview_result";// 面试结果


    public static final String URL_POST_ALIPAYID = HOST + "/user/add_account";// 添加/更新支付宝信息
    public static final String URL_GET_ALIPAY_ID = HOST + "/user/get_account";// 获取支付宝信息
    public static final String URL_DELETE_ALIPAYID = HOST + "/user/del_account";// 删除支付宝信息
    public static final String URL_GET_TAX_DRAW = HOST + "/user/apply_recommendation";// 招税员提现
    public static final String URL_GET_MY_TAX_AGENT = HOST + "/user/my_recommendation";// 我的招税员
    public static final String URL_GET_DRAW_RECODE = HOST + "/user/withdrawals_log";// 提现记录

    public static final String URL_MY_ENTERPRISE_CUSTOMER = HOST + "/supplier/my_enterprise_customer";

    /**
     * Compile-time int constant, inlined into any code that compares against it.
     */
    public static final int REQUEST_STATE_CODE = 0;

    /*=====================================文件路径==================================*/

    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath().concat("/").concat("anydoor").concat("/");

    /**
     * Unlike the URLs, these paths are computed once, when the interface is first initialized,
     * from the external storage directory; if that directory were /storage/emulated/0, IMAGE_PATH
     * would be /storage/emulated/0/anydoor/image/, with a trailing slash so file names can be
     * appended directly.
     */
    public static final String IMAGE_PATH = ROOT_PATH.concat("image").concat("/");

    /**
     * Built the same way, ending in /anydoor/exception/.
     */
    public static final String EXCEPTION_PATH = ROOT_PATH.concat("exception").concat("/");
}
