/*
 * Holds the app's shared constants: stored-setting keys, extra and field names, relative asset
 * paths, page paths, and document URLs made by joining the private appUrl prefix to a relative
 * path, plus a few numeric settings. Apart from the two CURRENT_WX fields, every member is static
 * final. ISANDROIDQ is the one value computed when the class loads: it is true only when SDK_INT
 * is above P (28). So it is false on API 28 and true on API 29 or later. The other finals are
 * compile-time constants, so classes that use them copy the values in. Several names share one
 * string value, so such names address the same entry.
 */
package com.torsalin.chinabidding.common.constant;

import android.os.Build;

import java.io.File;

/**
 * 描述：常量
 */

public class Constants {

    ///////////////////////////////////////////////////////////////////////////
    // Base
    ///////////////////////////////////////////////////////////////////////////
    public static final boolean ISANDROIDQ = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;

    /**
     * Built from File.separator, so on Android this is "/json". The four paths below each add a
     * second separator and a file name, giving "/json/home.json" and "/json/app_center.json".
     */
    public static final String FILE_PATH_JSON = File.separator + "json";
    public static final String FILE_PATH_JSON_HOME = FILE_PATH_JSON + File.separator + "home.json";
    public static final String FILE_PATH_JSON_APP_CENTER = FILE_PATH_JSON + File.separator + "app_center.json";
    /**
     * Built by the same expression as FILE_PATH_JSON_HOME, so both hold "/json/home.json" and name
     * one file. The next line likewise equals FILE_PATH_JSON_APP_CENTER.
     */
    public static final String FILE_PATH_JSON_HOME_ZZL = FILE_PATH_JSON + File.separator + "home.json";
    public static final String FILE_PATH_JSON_APP_CENTER_ZZL = FILE_PATH_JSON + File.separator + "app_center.json";

    /**
     * These page paths carry no leading slash, and each ends with the page name repeated after its
     * folder, as in "pages/app/sign/sign".
     */
    public static final String WX_MINI_PATH_LOGIN = "pages/app/login/login";
    public static final String WX_MINI_PATH_SIGN = "pages/app/sign/sign";
    public static final String WX_MINI_PATH_DESEAL = "pages/app/deseal/deseal";
    public static final String WX_MINI_PATH_SCANSEAL = "pages/app/scanseal/scanseal";
    public static final String WX_MINI_PATH_ENCRYPT = "pages/app/encrypt/encrypt";
    public static final String WX_MINI_PATH_DECRYPT = "pages/app/decrypt/decrypt";

    /**
     * Each URL is followed by the title constant for the same video. The path holds non-ASCII
     * characters exactly as written, with no percent-encoding in the constant itself.
     */
    public static final String VIDEO_SCAN_ENCRYPT_URL = "http://docs.example/smapp/guideVideo/如何扫码加密.mp4";
    public static final String VIDEO_SCAN_ENCRYPT_TITLE = "扫码加密";
    public static final String VIDEO_SCAN_DECRYPT_URL = "http://docs.example/smapp/guideVideo/如何扫码解密.mp4";
    public static final String VIDEO_SCAN_DECRYPT_TITLE = "扫码解密";
    public static final String VIDEO_SCAN_SEAL_URL = "http://docs.example/smapp/guideVideo/如何扫码签章.mp4";
    public static final String VIDEO_SCAN_SEAL_TITLE = "扫码签章";
    public static final String VIDEO_SCAN_LOGIN_URL = "http://docs.example/smapp/guideVideo/如何扫码登录.mp4";
    public static final String VIDEO_SCAN_LOGIN_TITLE = "扫码登录";

    /**
     * The value equals the constant's own name, as with IS_CUSTOM_HOST, BASE_URL_EXT,
     * BASE_URL_LICENSE and URL_BASE below. These are key names, not addresses.
     */
    public static final String WX_MINI_TEST_DATA = "WX_MINI_TEST_DATA";
    /**
     * This private prefix ends in a slash, and every constant built on it appends a path with no
     * leading slash, so each join has exactly one separator. The joined strings are compile-time
     * constants that other classes embed, so editing this prefix reaches those classes only when
     * they are recompiled.
     */
    private static final String appUrl = "http://docs.example/smapp/";

    public final static String IS_CUSTOM_HOST = "IS_CUSTOM_HOST";
    public static final String BASE_URL_EXT = "BASE_URL_EXT";
    public static final String BASE_URL_LICENSE = "BASE_URL_LICENSE";

    /**
     * Unlike the URL_ constants that follow, this value is the literal text "URL_BASE", a key name
     * rather than a link.
     */
    public static final String URL_BASE = "URL_BASE";
    public static final String URL_PRIVACY_POLICY = appUrl + "announcement/privacyPolicy.html";//隐私政策
    public static final String URL_USER_AGREEMENT = appUrl + "announcement/userLicense.html";//用户协议
    public static final String URL_ROAM_CERT_AGREEMENT = appUrl + "announcement/roamCertAgreement.html";
    public static final String URL_RECHARGE_AGREEMENT = appUrl + "announcement/rechargeAgreement.html";
    public static final String URL_INSTALL_EXPLAIN = appUrl + "announcement/cainstalldes.html";//安装说明
    public static final String URL_FAQ = appUrl + "announcement/answer.html";//常见问题
    public static final String URL_IMPORTANT_HINT = appUrl + "recommend/logoutRemind.html";//重要提示
    public static final String URL_SEAL_EXAMPLE = appUrl + "announcement/sealdemo.html";//印章包含信息示例
    public static final String URL_LETTER_AUTHORIZATION_WORD = "common/getWordTemplate";//授权委托书word地址(中间地址，需要再次组装)
    public static final String URL_LETTER_AUTHORIZATION_PDF = "common/getPdfTemplate";//授权委托书pdf地址(中间地址，需要再次组装)
    public static final String URL_PREVIEW_MANAGER_CHANGE = appUrl + "announcement/managerchange.pdf";//预览管理员变更申请表地址
    public static final String URL_PREVIEW_MANAGER_CHANGE_LICENSE = appUrl + "announcement/legalIdentshare.pdf";//预览管理员变更(企业营业执照副本复印件)
    public static final String URL_PREVIEW_MANAGER_CHANGE_IDENT = appUrl + "announcement/managerchangeident.pdf";//预览管理员变更（现法人车主身份证复印件与新法人车新身份证复印件）
    public static final String URL_SHARE_MANAGER_CHANGE = appUrl + "announcement/managerchangesharefile.doc";//分享管理员变更申请地址
    public static final String URL_SHARE_MANAGER_CHANGE_LICENSE = appUrl + "announcement/legalIdentshare.doc";//分享管理员变更(企业营业执照副本复印件)
    public static final String URL_SHARE_MANAGER_CHANGE_IDENT = appUrl + "announcement/managerchangeidentshare.doc";//分享管理员变更（现法人车主身份证复印件与新法人车新身份证复印件）
    public static final String URL_SHARE_LETTER_AUTH_FILE = appUrl + "announcement/letterauthfile.doc";//分享授权委托书地址
    public static final String URL_BUSINESS_LICENSE = appUrl + "announcement/electronic-business-license.html";//电子营业执照服务协议
    public static final String URL_COMPANY_CERTIFICATE = appUrl + "announcement/companyCertificate.html";//企业数字证书服务协议
    public static final String URL_YERSON_CERTIFICATE = appUrl + "announcement/personCertificate.html";//个人数字证书服务协议
    public static final String URL_ORG_CHANGE = appUrl + "announcement/departInfoChangeServicePolicy.html";//新建式、扩展式单位信息变更服务
    public static final String URL_SUB_COUPON = appUrl + "bulletin/couponCode.html";//优惠券
    public static final String URL_SUB_POINTS = appUrl + "bulletin/points.html";//电子币
    public static final String URL_PAY_PROTOCOL = appUrl + "announcement/electronicAuthenticationServicePolicy.html";//支付协议
    public static final String URL_PAY_NOTICE = appUrl + "announcement/bulletinSubscribeServicePolicy.html";//支付须知
    /**
     * The name is lower camel case, but the value is built like the other appUrl constants and
     * points at a PDF in the same announcement folder.
     */
    public static final String letterOfAuthorization = appUrl + "announcement/letterOfAuthorization.pdf";
    public static final String URL_EBL_LINK = appUrl + "announcement/electronic-authentication-service-agreement.html";// 电子认证服务协议-》根证书关联
    public static final String URL_EBL_LINK_CA = appUrl + "announcement/chain-up-protocol.html";// CA上链服务协议-》根证书关联
    public static final String URL_GET_CERT_PROCESS = appUrl + "announcement/memberCaGuide/index.html";// 数字证书登录问题

    /**
     * This is a compile-time true, so the compiler may drop branches tested on it. Changing it
     * takes effect only in code that is recompiled.
     */
    public static final boolean isOpenScanMutual = true;
    /**
     * Algorithm names and key lengths are kept as strings, not ints. KEYALT_RSA and KEYALTLENGTH
     * further down hold the same "RSA" and "2048", so values from either pair compare equal.
     */
    public static final String KEY_ALT_RSA = "RSA";
    public static final String KEY_ALT_SM2 = "SM2";
    public static final String KEY_LENGTH_256 = "256";
    public static final String KEY_LENGTH_2048 = "2048";
    public static final String KEY_LIST_DATA = "key_list_data";
    public static final String BUNDLE_LINK_CERT = "bundle_link_cert";
    public static final String BUNDLE_ROAM_CERT = "bundle_roam_cert";
    public static final String BUNDLE_ROAM_CERT_TYPE = "bundle_roam_cert_type";
    public static final String CERT_PARCELABLE = "cert_parcelable";
    public static final String CERT_DATA = "cert_data";
    public static final String BUNDLE_SCOPE_TYPE = "bundle_scope_type";
    public static final String INTENT_KEY_ORG_EDIT_TYPE = "intent_key_org_edit_type";
    public static final String INTENT_KEY_FROM_CLASS = "intent_key_from_class";
    /**
     * "title" is also the value of TITLE below, so both constants address the same entry when used
     * as keys.
     */
    public static final String WEB_TITLE = "title";
    public static final String WEB_TITLE_INT = "web_title_int";

    /**
     * This is an int, unlike most entries here. The name does not state the unit, so the code that
     * reads it decides what 60 means.
     */
    public static final int GET_VERIFY_CODE = 60;           // 验证码
    public static final String WELCOME_SP = "welcome_sp";
    public static final String FIRST_INSTALL = "first_install";
    /**
     * This key is separate from FIRST_INSTALL because the values differ by the "_splash" suffix,
     * so each flag is stored and read on its own.
     */
    public static final String FIRST_INSTALL_SPLASH = "first_install_splash";


    ///////////////////////////////////////////////////////////////////////////
    // SP
    ///////////////////////////////////////////////////////////////////////////
    public static final String SP_USER_DATA = "SP_USER_DATA";//用户信息

    public static final String SP_USER_FACE = "sp_user_face";// 0正常地址，1人、公章电子印章地址
    public static final String SP_USER_HEADPORTRAITURL = "sp_user_headportraiturl";// 头像地址
    public static final String SP_USER_JOIN_UNIT = "sp_user_join_unit";// 0没有则为-1，有的话多个单位用逗号","分割

    public static final String SP_USER_PHONE = "sp_user_phone";
    public static final String SP_USER_ID = "sp_user_id";//用户的ID
    public static final String SP_USER_REAL_NAME = "sp_user_real_name";
    public static final String SP_USER_IDNUMBER = "sp_user_idnumber";//用户的身份证
    public static final String SP_USER_TOKEN = "sp_user_token";//用户的Token
    public static final String SP_USER_IDENTITY_TYPE = "sp_user_identityType";//0：普通用户，1：法人，2：经办人
    public static final String SP_USER_PINCODE = "sp_user_pincode";//密码用于保存和证书的登录
    public static final String SP_USER_CERTPINCODE = "sp_user_certPinCode";//证书设备的登录密码
    public static final String SP_USER_UPLOADIDCARD = "sp_user_uploadIdCard";//是否上传身份证照片(s)
    public static final String SP_USER_PROTOCOL = "sp_user_protocol";//是否签订协议,0为未签订，其它均为已签订
    public static final String SP_USER_EMAIL = "sp_user_email";//邮箱
    public static final String SP_USER_REMEMBER_PHONE = "sp_user_remember_phone";//登录-是否保存账号
    public static final String SP_USER_DEVICENAME = "sp_user_deviceName";//CA签发证书唯一标识
    public static final String SP_USER_FACEIDENTIFICATION = "sp_user_faceIdentification";//人脸识别标识（1:未实名，2：活体认证成功，3：扫脸成功）
    public static final String SP_USER_NETWORKIDCARD = "sp_user_networkIdCard";//上传的网证（id&totalPage&page）
    public static final String SP_USER_EFFECTDATE = "sp_user_effectDate"; //添加有效期
    public static final String SP_USER_AREA_CODE = "sp_user_areaCode";
    public static final String SP_USER_TERMOFVALIDITY = "sp_user_termOfValidity"; //添加有效期
    /**
     * The value ends with a space ("sp_user_joinedOrg "), so a key typed without that space is a
     * different entry. SP_USER_ROAM_CERT_OPEN carries the same trailing space.
     */
    public static final String SP_USER_JOINEDORG = "sp_user_joinedOrg "; //加入的组织信息
    public static final String SP_USER_REGION_NAME = "sp_user_region_name"; //区域名称
    public static final String SP_USER_REGION_CODE = "sp_user_region_code";
    public static final String SP_USER_ROAM_CERT_OPEN = "sp_user_roam_cert_open ";
    public static final String SP_USER_REMEMBER_AREA = "sp_user_remember_area";//登录-是否保存区域
    public static final String SP_ZZL_SELECTED_ORG = "sp_zzl_selected_org";//选择的组织信息

    public static final String SP_X5_STATE = "sp_x5_state"; //x5状态
    /**
     * The name spells HOMR, but lookups depend only on the value "sp_homeIsShowBuyDialog".
     */
    public static final String SP_HOMR_ISSHOW_BUY_DIALOG = "sp_homeIsShowBuyDialog";
    public static final String SP_HOME_ADVERTISING_ID = "sp_home_advertising_id";
    public static final String SP_PAY_CHECK = "sp_pay_check";
    public static final String SP_UPLOAD_SEAL = "sp_upload_seal";
    public static final String SP_CERT_SELF_INSTALL = "sp_cert_self_install";
    public static final String SP_FIRST_APPLY_PERMISSION = "sp_first_apply_permission";
    public static final String SP_PERSON_TRANSACTION_CODE = "sp_person_transaction_code";//个人扫码前两位
    public static final String SP_FINGER_VERIFICATION = "sp_finger_verification";//指纹验证
    public static final String SP_FINGER_VERIFICATION_HIDE = "sp_finger_verification_hide";
    public static final String SP_SF_FILE_SORT = "sp_sf_file_sort";
    public static final String SP_COMMENT_STATUS = "sp_comment_status";//评论状态
    public static final String SP_COMMENT_APP_START_COUNT = "sp_comment_app_start_count";//评论APP启动此处
    public static final String SP_COMMENT_LAST_SHOW = "sp_comment_last_show";//评论上一次弹窗时间
    /**
     * The value is upper case, unlike the lower-case sp_ keys around it. Keys are case-sensitive
     * strings, so this exact spelling must be kept by every reader and writer.
     */
    public static final String SP_LEGAL = "SP_LEGAL"; //是否风控状态
    public static final String SP_LOGIN_AGREEMENT_ONE_KEY = "sp_LoginAgreementOneKey";
    public static final String SP_LOGIN_AGREEMENT_TYPE = "sp_LoginAgreementType";// 0，1
    public static final String SP_PUSH_DISABLE = "sp_push_disable"; // 是否禁用推送
    public static final String SP_PUSH_ALIAS = "sp_push_alias"; // 设置的别名
    public static final String SP_IGNORABLE_VERSION = "sp_ignorable_version";//忽略此如本版
    public static final String SP_HINT_ORG_HINT = "SP_HINT_ORG_HINT";//提示创建单位


    public static final String ALGORITHM_TYPE = "algorithmType";

    //erp情况
    public static final String ORGMANAGENAME = "orgManageName";
    public static final String MANAGEPHONE = "managePhone";
    public static final String ORGMEMBER = "orgMember";//0.普通成员1.管理员
    public static final String REMAIN_ID = "remainId";
    public static final String LOGIN_USER_TYPE = "loginUserType";//0.普通用户 1.经办人 2.办事员
    public static final String CATYPE = "caType";//1.证书助手2.证书管家
    public static final String CAORGURL = "caOrgUrl";//证书管家证书链接
    public static final String CAORGNAME = "caOrgName";
    public static final String CAORGTYPE = "caOrgType";
    public static final String CABEAN = "caBean";
    public static final String BANKACCOUNT = "bankAccount";//银行卡信息
    public static final String FILERELATIONID = "fileRelationId";//文件关联id


    public static final String BUSINESS_TYPE = "business_type"; // 业务功能：0,关于我们 1,意见反馈 2,清除缓存
    public static final String UNIT_INTERNATIONAL_GUIDE = "unit_international_guide"; // 跨境单位首次引导

    public static final String AUT_GUIDE = "aut_guide"; // 签字、签章首次引导
    /**
     * The value ends in "4". Any other suffix is a different key, so a flag saved under one
     * spelling is not found under another.
     */
    public static final String HOME_OTHER_GUIDE = "home_other_guide4"; // 首页首次引导

    public static final String ORDERID_MONEY = "orderid_money";
    public static final String ORDERID = "orderid";
    // 用户信息
    public static final String USERTYPE = "usertype";
    public static final String IS_PERSON = "isPerson";//是否是个人账号 0：个人   1：单位
    public static final String IS_LICENSE = "isLicense";//是否是可签署 0：否   1：是

    public static final String BUNDLE_KEY_FILE_PATH = "bundle_file_path";
    public static final String BUNDLE_ROUTE = "bundle_route";
    public static final String BUNDLE_REFRESH_ROUTE = "bundle_refresh_route";
    public static final String BUNDLE_MODEL_TYPE = "bundle_model_type";
    public static final String BUNDLE_MODEL_NUM = "bundle_model_num";
    public static final String BUNDLE_COUNT = "bundle_count";
    public static final String BUNDLE_PLATFORM = "bundle_platform";
    public static final String BUNDLE_SERVICE_DATA = "bundle_service_data";
    public static final String BUNDLE_ENCRYPT_DATA = "bundle_encrypt_data";
    public static final String BUNDLE_FEE_DATA = "bundle_fee_data";
    public static final String BUNDLE_TYPE = "bundle_type";
    /**
     * The value is the bare word "url", without the bundle_ prefix that the keys around it use.
     */
    public static final String BUNDLE_URL = "url";
    public static final String BUNDLE_CODE = "bundle_code";
    public static final String BUNDLE_BANK_NAME = "bundle_bank_name";
    public static final String BUNDLE_BANK_CODE = "bundle_bank_code";
    public static final String BUNDLE_TIME = "bundle_time";
    public static final String BUNDLE_PAGE_TYPE = "bundle_page_type";
    public static final String BUNDLE_ID = "bundle_id";
    public static final String BUNDLE_CLASS = "bundle_class";
    public static final String BUNDLE_PRICE = "bundle_price";
    public static final String BUNDLE_OPEN_ROAM = "bundle_open_roam";
    public static final String BUNDLE_SHARE_URL = "bundle_share_url";
    public static final String BUNDLE_PROVINCE_CODE = "bundle_province_code";
    public static final String BUNDLE_CITY_CODE = "bundle_city_code";
    public static final String BUNDLE_IS_APP = "bundle_is_app";
    public static final String BUNDLE_OBJECT = "bundle_object";
    public static final String BUNDLE_OBJECT1 = "bundle_object1";
    /**
     * This has the same value as BUNDLE_OBJECT, so OBJECT and BUNDLE_OBJECT are interchangeable
     * keys. BUNDLE_OBJECT1 stays distinct.
     */
    public static final String OBJECT = "bundle_object";
    /**
     * The values keep capital letters ("bundle_ORG", "bundle_Parcelable"), so a lower-case
     * spelling would not match.
     */
    public static final String OBJECT_ORG = "bundle_ORG";
    public static final String OBJECT_Parcelable = "bundle_Parcelable";
    public static final String BUNDLE_SHARE_FILE_NAME = "bundle_share_file_name";
    public static final String BUNDLE_PREVIEW_FILE_NAME = "bundle_preview_file_name";
    /**
     * The key string is "bundle_preview_show_delete". Sender and receiver must both go through
     * this constant so the strings match.
     */
    public static final String BUNDLE_PREVIEW_HIDE_DELETE = "bundle_preview_show_delete";
    //人员列表被选中的人员
    public static final String BUNDLE_SELF = "bundle_self";
    public static final String BUNDLE_SELECT_TYPE = "bundle_select_type";
    public static final String BUNDLE_CLASS_NAME = "bundle_class_name";
    public static final String BUNDLE_INVOICE_TITLE = "bundle_invoice_title";
    public static final String BUNDLE_INVOICE_TYPE = "bundle_invoice_type";
    public static final String BUNDLE_INVOICE_CATEGORY = "bundle_invoice_category";
    //签章列表被选中的签章
    public static final String BUNDLE_SEAL_LIST_SELECT = "bundle_seal_list_selected";
    public static final String BUNDLE_UAP_STATUS = "bundle_uap_status";
    public static final String BUNDLE_SEAL_STATUS = "bundle_seal_status";
    public static final String BUNDLE_SEAL_TIME = "bundle_seal_time";

    /**
     * These lower-case constants overlap the upper-case set. bundle_code and bundle_id equal
     * BUNDLE_CODE and BUNDLE_ID. bundle_Type differs from BUNDLE_TYPE only by the capital T, so it
     * is a separate key.
     */
    public static final String bundle_Type = "bundle_Type";
    public static final String bundle_code = "bundle_code";
    public static final String bundle_id = "bundle_id";
    public static final String bundle_isExist = "bundle_isExist";
    public static final String bundle_position = "bundle_position";

    // 证书授权流程
    public static final String WEB_CERT_AUTH_RETURN_TO_CALLER = "web_cert_auth_return_to_caller";// intent 启动标识，用于判断从哪个页面跳转进来的，WebActivity 接收返回数据
    public static final String WEB_CERT_AUTH_FLOW = "web_cert_auth_flow";// intent 启动标识
    public static final String WEB_CERT_AUTH_PROGRESS_FLOW = "web_cert_auth_progress_flow";// WebActivity tag 标识，用于重复请求 URL 接口
    /**
     * 0x69E0 is 27104, which fits in the low 16 bits that FragmentActivity requires of request
     * codes.
     */
    public static final int REQUEST_CERT_AUTH = 0x69E0;// startActivityForResult 请求值



    public static final String UNIT_ORGCODE = "unit_orgcode";
    public static final String UNIT_ORGID = "unit_orgid";

    //证书类型
    public static final String IDENTCODE_IDNUMBER = "0";

    public static final String CERTIFICATES_IMAGE = "certificates_image";
    public static final String CERTIFICATES_CA_NAME = "certificates_ca_name";

    public static final String CERTIFICATES_CAORGTYPE = "certificates_caorgtype";
    public static final String CERTIFICATES_CAEFFECTIVEDATE = "certificates_caeffectivedate";



    public static final int PAGE_SIZE = 15;//每页加载15个数据


    public static final String CERTSN = "certsn";

    public static final String USERINFOINTACT = "userInfoIntact";


    /**
     * The name gives no unit, so the HTTP setup that reads this value decides what 60 means.
     */
    public static final int HTTP_TIMEOUT = 60;

    //证书登录授权
    public static final String STEP_NUM = "stepNum";

    public static final String TITLE = "title";
    public static final String STATUS = "status";
    public static final String FILE_NAME = "fileName";
    public static final String SPECIAL_INVOICE_STATE = "special_invoice_state";


    public static final String INVOICE_ID = "invoice_id";
    public static final String INVOICE_INVOICETYPE = "invoice_invoicetype";
    public static final String INVOICE_TITLE = "invoice_title";
    public static final String INVOICE_TAXNUMBER = "invoice_taxnumber";
    public static final String INVOICE_ISDEFAULT = "invoice_isdefault";
    public static final String INVOICE_BANKINFO = "invoice_bankinfo";
    public static final String INVOICE_CONTACTINFO = "invoice_contactinfo";
    public static final String INVOICE_EMAIL = "invoice_email";
    public static final String INVOICE_MARK = "invoice_mark";


    //erp情况
    public static final String ISMANAGER = "isManager";
    public static final String PLATFORMNAME = "PlatformName";//平台名字
    public static final String PLATFORMCODE = "PlatformCode";//平台编号

    //信息变更类型信息变更单 查看页面
    public static final String ORGINFO = "orgInfo";
    //主页面信息接收
    public static final String ORGID = "orgId";
    public static final String ORGNAME = "orgName";
    public static final String ORGCODE = "orgCode";
    public static final String AREACODE = "areaCode";
    public static final String LEGALNAME = "legalName";
    public static final String LEGALIDNUMBER = "legalIdNumber";
    public static final String MANAGER_PHONE = "manager_phone";
    public static final String PLATFORMDOWNURL = "platformdownurl";
    public static final String ORGINFOPORTRAITURL = "orginfoPortraitUrl";
    /**
     * These have the same values as KEY_ALT_RSA and KEY_LENGTH_2048, so either spelling compares
     * equal to the other.
     */
    public static final String KEYALT_RSA = "RSA";
    public static final String KEYALTLENGTH = "2048";

    //账号合并
    public static final String SEALTOORGID = "sealToOrgId";
    public static final String SEALIMAGE = "sealImage";
    public static final String SEALTYPE = "sealType";
    public static final String SEALAUTHORIZEAPPLYID = "sealAuthorizeApplyId";
    /**
     * In the standard Java date pattern letters, MM is the month and mm is the minute, and HH is
     * the 24-hour clock. Swapping the case of any of these changes the output.
     */
    public static final String FORMAT_TIME = "yyyy-MM-dd";
    public static final String FORMAT_TIME_ALL = "yyyy-MM-dd HH:mm";

    public static final String ORG_TYPE = "orgType";
    public static final String ORG_TYPE_NAME = "orgTypeName";

    public static final String STARTTIME = "startTime";
    public static final String ENDTIME = "endTime";
    public static final String VALIDITY = "validity";
    public static final String UNIT_HEADER = "unit_header";
    public static final String UNIT_NAME = "unit_name";
    public static final String TIMETYPE = "timeType";

    /**
     * This is an Android package name. Package names are case-sensitive and must match exactly.
     */
    public static final String PKG_WECHAT = "com.tencent.mm";

    public static final String ACTIVITY_SKIN_DATA = "activity_skin_data";

    public static final String FILETYPE = "fileType";

    //微信小程序跳转添加标识
    public static String CURRENT_WX_MINI_PATH = "";
    /**
     * Neither this nor CURRENT_WX_MINI_PATH above is final, so the pair is shared mutable state
     * that any class can overwrite. There is no volatile or locking, so a write made on one thread
     * is not guaranteed to be seen on another.
     */
    public static String CURRENT_WX_REQUEST_TAG = "";

    //广播是否更新头像
    public static final String PREFERENCES_IS_UPDATE = "preferences_is_update";
    //广播是否展示商城vip权益弹窗
    public static final String PREFERENCES_SHOW_VIP_DIALOG = "preferences_show_vip_dialog";

    // 根证书关联版本跳转字段
    public static final String BUNDLE_KEY_MOBILEVERIFYID = "intent_key_mobileVerifyId";

    public final static String ACCEPT_AGREEMENT = "accept_agreement";
    public static final String ACCEPT_AGREEMENT_SUB_VIP = "accept_agreement_sub_vip";

    /**
     * The value mixes camel case and an underscore ("continuousSignature_switch"), so it must be
     * used exactly as written.
     */
    public final static String CONTINUOUS_SIGNATURE_SWITCH = "continuousSignature_switch";

    public static final String IS_FROM_SCAN_PAGE = "is_from_scan_page";

}
