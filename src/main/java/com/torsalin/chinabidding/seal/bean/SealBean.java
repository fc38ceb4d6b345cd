/*
 * Holds one seal entry's display values, all passed to the single constructor and kept in public
 * mutable fields with no validation.
 */
package com.torsalin.chinabidding.seal.bean;

public class SealBean {
    /**
     * Arguments map one-to-one, in this order, onto the fields below, so callers must keep to this
     * positional order.
     */
    public SealBean(String type, String typeName, int iconId, boolean isForever, String imgUrl, String createDate, String sealDropTime) {
        this.type = type;
        this.typeName = typeName;
        this.iconId = iconId;
        this.isForever = isForever;
        this.imgUrl = imgUrl;
        this.createDate = createDate;
        this.sealDropTime = sealDropTime;
    }

    public String type;
    public String typeName;
    public int iconId;
    public boolean isForever;
    public String imgUrl;
    public String createDate;
    public String sealDropTime;
}
