/*
 * Holds one entry of the list that listUserVerityType returns, as three public strings.
 */
package com.torsalin.chinabidding.identify.bean;

public class CertifyWayBean {

    public String name;
    public String type;
    public String select;
}
