/*
 * Checked exception carrying only a message; OnErrorListener receives it when a document needs a
 * password.
 */
package com.lorvatix.mobile.pdfreader.exception;

/**
 * 文档已加密：没有提供密码，或者提供的密码不正确
 */
public class PasswordRequiredException extends Exception {
    public PasswordRequiredException(String message) {
        super(message);
    }
}
