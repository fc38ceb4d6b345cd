// Stand-in for Aliyun's real-person face SDK ZIMResponse (closed vendor SDK): the result of a verification.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
