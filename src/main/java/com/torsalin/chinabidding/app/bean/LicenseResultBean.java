package com.torsalin.chinabidding.app.bean;

import com.google.gson.Gson;

/**
 * Request data from the business-licence host for the licence mini program. random is the key to
 * poll the authorisation with; the whole bean goes to the mini program as JSON. The fields are
 * those of the licence host's request data (as in LicenseAuthenticationBean).
 */
public class LicenseResultBean {

    public String plain;
    public String random;
    public String sysName;
    public String uniscid;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
