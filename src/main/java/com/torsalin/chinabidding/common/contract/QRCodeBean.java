/*
 * Holds the fields parsed from a scanned QR code: type, source and id, signing certificate data,
 * signature lists, and login and self-service terminal parameters. Fields are public and mostly
 * set directly. The few methods turn coded strings into booleans by comparing them with "01", or
 * derive a platform code from TId when none is set. CodeType lists the two-digit string codes for
 * QR code types.
 */
package com.torsalin.chinabidding.common.contract;

import com.torsalin.chinabidding.common.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 二维码类
 */
public class QRCodeBean implements Serializable {
    public String requiredCACert; //是否需要ca证书签名
    /*************************************************
     * 必需字段 *
     **************************************************/
    public String QRCodeType;   //二维码类型
    public String QRCodeBusinessType;
    public String QRCodeSource;
    public String QRid;
    public String certSn;   //签名证书序列号
    public String platformUserId;   //用户ID
    public String PId; //上锁后的秘钥
    public String QRCodeTitle;  //二维码标题，用于显示
    //1：PAD 横屏扫描二维码，2：手机竖屏扫描二维码 3、手机横屏扫描
    public String qrcodePlace;

    //二维码版本信息
    //1.1： 拓展了证书序列号低位裁剪功能，，不再兼容历史老版本版本信息
    //1.2： 拓展中增加了businessType参数，该字段用于平台区分操作来源，不同类型业务具有特定业务含义和业务效果
    //1.3： 取消二维码原文 与 签名值列表 强关联，
    //      增加数据源参数
    //      增加签名过程用户ID
    //      拓展中增加DataType字段，用于区分二维码数据存放位置，1：共享存储 2：区块链{bscs2.0}
    //      增加共享存储TId,NodeIp,orgCode{非必填，但组织用户二维码，需要填写此字段}
    public String version;
    /*************************************************
     * 部分类型必需 *
     **************************************************/
    public String message;  //二维码原文
    /**
     * Left null unless set; each entry pairs a sign key, original text and signature value.
     */
    public List<MessageSignatureBean> signOriValList;   //原文签名值列表


    public String signOriVal; //签名原文
    public String signCertSn;   //证书序列号
    public String sealImageType;
    public String userType;//扫码后换取证书类型03/50，
    public String sealBelong;   //01个人印章，授权密码，显示用户名称；   02 企业印章

    public String caType;   //证书类型
    public String dataType;//二维码数据来源时
    public String TId;  //共享存储相关信息
    public String personalTransactionCode; //个人交易码
    public String handleOutSideCertUrl;//对接卜数云,链接到本地网页处理证书,此参数有值跳转h5 PUB见卜数云项目Client.js
    public String serviceCode; // 查询CA库
    public String platformOrgCode;

    //账户登录
    public String hashCode; //待签名账号
    public String redirectPath;  //路由页面
    public String arguments; //跳转参数
    //69自助一体机
    public String appid; //场地标识
    public String url; //跳转url 需要和appid 拼接
    public String idCard;
    public String orgCode;
    public String unifiedTransactionCode;

    //老的账户证书登录
    public String loginCertType;//虚拟账户证书 03 / 普通证书50

    public String getQRCodeType() {
        return QRCodeType;
    }

    //------------------------------ 常用判断方法START ---------------------------------------------
    public boolean getSealBelongIsPerson() {
        // True only when sealBelong matches "01" through StringUtil.sameStr; other codes such as
        // "02" give false.
        return StringUtil.sameStr("01", sealBelong);
    }

    public boolean getUserType() {
        // Returns a boolean, not the raw code: true only when userType matches "01", so codes such
        // as "03" or "50" give false.
        return StringUtil.sameStr("01", userType);
    }

    /**
     * Cache for getPlatformCode. Once it is filled, whether set or derived, later calls return it
     * without looking at TId again.
     */
    private String platformCode;

    // 未设置时取 TId 去掉末尾 32 位后的前缀
    public String getPlatformCode() {
        // The catch covers a null TId, whose length() call throws when platformCode is empty, and
        // in that case stores an empty string.
        try {
            // For example, a 36-character TId leaves its first 4 characters. A TId of 32 or fewer
            // characters leaves platformCode unchanged, so it may still be null.
            if (StringUtil.isEmpty(platformCode) && TId.length() > 32) {
                platformCode = TId.substring(0, TId.length() - 32);
            }
        } catch (Exception e) {
            platformCode = "";
        }
        return platformCode;
    }

    /**
     * The codes are strings, not numbers, so they must be compared as text, and their values do
     * not follow declaration order.
     */
    public interface CodeType {
        // 加密
        String CODE_ENCRYPT = "01";
        // 解密
        String CODE_DECODE = "02";
        // 签名
        String CODE_SIGNATURE = "04";
        //身份确认码
        String CODE_IDENTITY_AFFIRM = "08";

        //扯章
        String CODE_REMOVE_SEAL = "10";

        //账户码
        String CODE_LOGING = "06";

        //脱章
        String CODE_REMOVE_SECTION = "09";

        //身份验证码(扫码解密查询人员身份证证书关系,身份验证,不用搞握手)
        String CODE_IDENTITY_VERIFY = "11";

    }
}
