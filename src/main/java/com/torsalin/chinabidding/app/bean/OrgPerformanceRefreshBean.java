package com.torsalin.chinabidding.app.bean;

/**
 * Reply of a refresh of the unit's data on the platforms.
 */
public class OrgPerformanceRefreshBean {
}
