/*
 * Wraps one public flag, which the only constructor requires.
 */
package com.torsalin.chinabidding.app.event;

/**
 * 登录事件；loginAgain 为 true 时重新登录
 */
public class LoginEvent {
    public boolean loginAgain;

    public LoginEvent(boolean loginAgain) {
        this.loginAgain = loginAgain;
    }
}
