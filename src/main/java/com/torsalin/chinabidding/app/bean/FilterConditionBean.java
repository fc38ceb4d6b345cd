package com.torsalin.chinabidding.app.bean;

/**
 * A group of filter options from common/getFilterConditionList; the same data as the common
 * module's bean, whose fields and nested ListBean it shares.
 */
public class FilterConditionBean extends com.torsalin.chinabidding.common.bean.FilterConditionBean {
}
