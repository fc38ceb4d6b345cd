package com.lorvatix.mobile.pdfreader.listener;

/**
 * 加载或渲染出错的回调
 */
public interface OnErrorListener {
    /**
     * @param t 出错原因；文档需要密码时为 {@link com.lorvatix.mobile.pdfreader.exception.PasswordRequiredException}
     */
    void onError(Throwable t);
}
