/*
 * One area record with every value held as text, including the leaf flag, sort order and level, so
 * these compare as strings unless they are parsed.
 */
package com.torsalin.chinabidding.app.event;

/**
 * 地区对象
 */
public class AreaXmlEntity {
    public String id;
    public String district_code;                  //地区编码
    public String district_name;                  //地区名称
    public String district_short_name;            //地区简称
    public String district_parent_id;             //上级标识符
    public String create_time;                    //创建日期
    public String is_leaf;                        //是否叶子节点
    public String sort;                           //排序
    public String dis_level;                      //层级
}
