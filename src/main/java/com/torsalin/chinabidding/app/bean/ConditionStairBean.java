/*
 * Read-only province entry: a name plus its cities, each a ConditionSecondBean that carries its
 * own selection flags.
 */
package com.torsalin.chinabidding.app.bean;

import java.util.List;

/**
 * A province of district.json with its cities.
 */
public class ConditionStairBean {

    private String district_name;
    private List<ConditionSecondBean> cities;

    public String getDistrict_name() {
        return district_name;
    }

    public List<ConditionSecondBean> getCities() {
        return cities;
    }
}
