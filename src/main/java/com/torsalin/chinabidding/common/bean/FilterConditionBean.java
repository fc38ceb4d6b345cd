package com.torsalin.chinabidding.common.bean;

import java.util.List;

/**
 * A group of filter options (conditionType) from common/getFilterConditionList, shown under desc.
 * isRadio allows one option only, isOpenAll shows the all-platforms button, isRecord marks a
 * record filter.
 */
public class FilterConditionBean {

    public String conditionType;
    public String desc;
    public boolean isRadio;
    public boolean isOpenAll;
    public boolean isRecord;
    public List<ListBean> list;

    /**
     * One option. isSelectedPreview is the choice being edited, isSelected the confirmed one.
     */
    public static class ListBean {

        public String type;
        public String typeValue;
        public String field1;
        public boolean isSelected;
        public boolean isSelectedPreview;

    }
}
