package com.torsalin.chinabidding.app.bean;

/**
 * A certificate application of a unit. The screens receive the list but read no field of it.
 */
public class ApplyCaListBean {
}
