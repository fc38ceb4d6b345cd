/*
 * Generic page envelope holding its paging counters as strings, plus the records of one page.
 */
package com.torsalin.chinabidding.subscribe.bean.base;

import java.util.List;

public class PagingBean<T> {

    public String current;
    public String pages;
    public String size;
    public String total;
    public List<T> records;

}
