// Stand-in for Aliyun's real-person face SDK ZIMCallback (closed vendor SDK).
package com.alipay.face.api;

public interface ZIMCallback {

    /** @return true when the response was handled */
    boolean response(ZIMResponse response);
}
