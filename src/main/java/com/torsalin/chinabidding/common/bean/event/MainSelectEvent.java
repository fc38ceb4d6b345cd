/*
 * Carries a single int select value, fixed at construction.
 */
package com.torsalin.chinabidding.common.bean.event;

public class MainSelectEvent {

    public int select;

    public MainSelectEvent(int select) {
        this.select = select;
    }
}
