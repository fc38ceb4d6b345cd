/*
 * Exposes the records list read-only; with no setter or constructor here, it stays null unless
 * filled from outside the class.
 */
package com.torsalin.chinabidding.app.bean;

import java.util.List;

/**
 * One page of activation-code records.
 */
public class ActivationBean {

    private List<ActivationRecodeBean> records;

    public List<ActivationRecodeBean> getRecords() {
        return records;
    }
}
