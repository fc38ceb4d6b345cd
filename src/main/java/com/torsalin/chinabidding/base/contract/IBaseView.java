package com.torsalin.chinabidding.base.contract;

import java.util.List;

@SuppressWarnings("unused")
public interface IBaseView {
    /**
     * 状态码
     */
    int ERROR_CODE_TOAST = 3;

    int ERROR_CODE_DIALOG = 4;

    /**
     * Generic request identifiers handed to httpRequestSucceed and httpRequestError.
     */
    int resultCode1 = 1;

    int resultCode2 = 2;

    //请求 失败
    int resultCodeError = 20;

    /**
     * List-request identifiers, paired with httpRequestSucceedList.
     */
    int resultCodeList = 10;

    int resultCodeList1 = 11;

    /**
     * toast
     *
     * @param msg 消息
     */
    void showToast(String msg);

    /**
     * toast
     *
     * @param msgId 消息编码
     */
    void showToast(int msgId);

    /**
     * 关闭dialog
     */
    void hintDialog();

    /**
     * 显示错误
     */
    void showErrorDialog(String error);

    /**
     * 数据加载失败
     */
    void executeOnLoadDataError();

    /**
     * http_result
     * 那个接口，接口名称
     */
    void httpRequestSucceed(int requestID, Object object);

    /**
     * http_result
     *
     * @param requestID 那个接口，接口名称
     */
    void httpRequestSucceedList(int requestID, List object);

    /**
     * http_error
     *
     * @param requestID 那个接口，接口错误码,error
     */
    void httpRequestError(int requestID, String requestUrl);
}
