package com.torsalin.chinabidding.app.bean;

/**
 * Next item of a continuous signature: its own TId with the hash and message to sign, the same
 * fields as SignHashBean.
 */
public class ContinuousSignBean extends SignHashBean {
}
