/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.torsalin.chinabidding.common.bean.event;

public class BuyOrgPlatformCertSuccessEvent {
}
