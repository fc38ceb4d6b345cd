package com.torsalin.chinabidding.app.bean;

/**
 * Reply of user/login.
 */
public class LoginBean {
}
