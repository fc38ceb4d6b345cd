package com.torsalin.chinabidding.app.bean;

/**
 * An entry of the cloud details screen.
 */
public class CloudBean {
}
