package com.lorvatix.mobile.pdfreader.signature;

import com.lorvatix.mobile.pdfreader.util.Result;

import java.util.ArrayList;

/**
 * 验章结果的回调，在主线程调用
 */
public interface OnVerifySignatureListener {
    /**
     * @param result 成功时为每个印章的验证结果，文档没有印章时为空列表；失败时为出错原因
     */
    void onVerified(Result<ArrayList<VerifySignatureResult>> result);
}
