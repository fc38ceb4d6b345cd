package com.torsalin.chinabidding.app.bean;

/**
 * A platform route of the unit data service.
 */
public class PlantRouteListBean {
}
