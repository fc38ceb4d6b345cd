package com.torsalin.chinabidding.common.constant;

/**
 * 验证码类别
 * */

public interface CheckCodeType {

    // 登录
    String LOGIN = "login";

    //绑定手机
    String BINDING = "binding";

    //修改安全密码
    String UPDATE_RESET_PASSWORD = "updateResetPassword";

    //修改手机号->原手机
    String MODIFY_PHONE_OLD = "modifyPhoneOld";

    //修改手机号-> 新手机
    String MODIFY_PHONE_NEW = "modifyPhoneNew";

    //注销用户
    String CANCEL_USER = "cancelUser";

    //注销修改手机号
    String MODIFY_PHONE_CANCELLED = "modifyPhoneCancelled";

}
