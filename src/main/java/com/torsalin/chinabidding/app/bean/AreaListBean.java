package com.torsalin.chinabidding.app.bean;

/**
 * Province, its cities and their districts, as held by the area picker lists.
 */
public class AreaListBean {

    public static class CityListBean {

        public static class AreaBean {
        }
    }
}
