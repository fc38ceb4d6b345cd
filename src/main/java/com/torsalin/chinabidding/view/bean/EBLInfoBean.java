/*
 * Holds an image string and an update time from a blockchain query as two public fields, with no
 * logic.
 */
package com.torsalin.chinabidding.view.bean;

/**
 * @desc 区块链查询
 */
public class EBLInfoBean {

    public String image;
    public String updateTime;
}
