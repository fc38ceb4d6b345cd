package com.torsalin.chinabidding.app.bean;

/**
 * Address and token handed to an external service page.
 */
public class AuthServiceUrlBean {

    private String authServiceUrl;
    private String authToken;

    public String getAuthServiceUrl() {
        return authServiceUrl;
    }

    public String getAuthToken() {
        return authToken;
    }
}
