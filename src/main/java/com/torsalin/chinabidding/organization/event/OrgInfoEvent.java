/*
 * Carries an organization id string in one public, mutable field.
 */
package com.torsalin.chinabidding.organization.event;

public class OrgInfoEvent {

    public String orgId;

    public OrgInfoEvent(String orgId){
        this.orgId=orgId;
    }
}
