/*
 * Single-method interface, so an implementation can be given as a lambda.
 */
package com.quavania.dokit.callback;

/**
 * 切换环境后由应用重建网络请求客户端，使新地址从下一次请求开始生效
 */
public interface ResetHostCallback {
    void resetHttpClient();
}
