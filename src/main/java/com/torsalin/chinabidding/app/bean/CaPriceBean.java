package com.torsalin.chinabidding.app.bean;

/**
 * Price of a certificate a platform supports.
 */
public class CaPriceBean {
}
