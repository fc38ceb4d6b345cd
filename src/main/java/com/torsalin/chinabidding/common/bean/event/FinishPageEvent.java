/*
 * Carries a single tag string, taken from the constructor's name argument.
 */
package com.torsalin.chinabidding.common.bean.event;

public class FinishPageEvent {

    public String tag;
    public FinishPageEvent(String name) {
        tag = name;
    }
}
