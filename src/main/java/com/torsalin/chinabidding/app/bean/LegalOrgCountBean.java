package com.torsalin.chinabidding.app.bean;

/**
 * Count of the units the user is legal representative of; the screen reads no field of it.
 */
public class LegalOrgCountBean {
}
