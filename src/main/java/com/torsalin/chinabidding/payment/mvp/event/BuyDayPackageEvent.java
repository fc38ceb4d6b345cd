/*
 * An event type with no fields, so only its arrival carries meaning.
 */
package com.torsalin.chinabidding.payment.mvp.event;

public class BuyDayPackageEvent {

    public BuyDayPackageEvent() {

    }
}
