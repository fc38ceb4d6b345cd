/*
 * Serializable record of one personal signature image from getSignImageInfo. It holds its URL,
 * type and timestamps as strings, several loosely typed Object fields, and an isSelected flag that
 * defaults to false.
 */
package com.torsalin.chinabidding.seal.bean;

import java.io.Serializable;

public class SignImageBean implements Serializable {

    public String id;
    public String userId;
    public String signUrl;
    public Object signImage;
    public String createDate;
    public String sealType;
    public String sealDropTime;
    public String typeName;
    public Object useStatus;
    public Object fileRelationId;
    public Object times_number;
    public Object telephoneNum;
    public Object idCard;
    public String signTypeValue;
    public boolean isSelected;
}
