/*
 * Status and message returned for a unit deletion, both public strings.
 */
package com.torsalin.chinabidding.app.bean;

public class UnitDeleteBean {

    public String status;
    public String message;

}
