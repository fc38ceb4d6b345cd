/*
 * A search hit naming an organisation by name, code, id and legal person.
 */
package com.torsalin.chinabidding.organization.bean;

import java.io.Serializable;

public class SearchOrgBean implements Serializable {
    public String orgName;
    public String orgCode;
    public String orgId;
    /**
     * Stays true unless something sets it otherwise.
     */
    public boolean isAuthentication = true;
    public String legalName;
}
