package com.torsalin.chinabidding.organization.bean;

/**
 * Reply of the business-licence verification; the screens read no field of it.
 */
public class LicenseVerificationBean {
}
